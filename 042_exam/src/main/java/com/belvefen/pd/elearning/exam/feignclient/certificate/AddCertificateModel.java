package com.belvefen.pd.elearning.exam.feignclient.certificate;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * The certificate service's reply to an issued certificate.
 */
public class AddCertificateModel extends JsonObject<Object> {
}
