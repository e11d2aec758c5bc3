package com.belvefen.pd.elearning.check.client.certificate;

import com.belvefen.kcloud.core.json.BaseJsonObject;

/**
 * 证书服务发放证书的回复
 */
public class AddCertificateModel extends BaseJsonObject<Object> {
}
