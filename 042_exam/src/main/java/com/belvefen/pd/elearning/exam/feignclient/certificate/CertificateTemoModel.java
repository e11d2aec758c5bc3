package com.belvefen.pd.elearning.exam.feignclient.certificate;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * The certificate service's reply holding a certificate template.
 */
public class CertificateTemoModel extends JsonObject<CertificateTempModel> {
}
