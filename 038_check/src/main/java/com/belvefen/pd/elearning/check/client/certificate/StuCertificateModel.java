package com.belvefen.pd.elearning.check.client.certificate;

import com.belvefen.kcloud.core.json.BaseJsonObject;
import java.util.List;

/**
 * 证书服务回复的学员证书
 */
public class StuCertificateModel extends BaseJsonObject<List<StuCertificate>> {
}
