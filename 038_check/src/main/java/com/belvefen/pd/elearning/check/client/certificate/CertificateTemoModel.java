package com.belvefen.pd.elearning.check.client.certificate;

import com.belvefen.kcloud.core.json.BaseJsonObject;

/**
 * 证书服务回复的证书模板
 */
public class CertificateTemoModel extends BaseJsonObject<CertificateTempModel> {
}
