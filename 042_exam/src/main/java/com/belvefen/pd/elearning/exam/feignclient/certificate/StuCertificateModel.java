package com.belvefen.pd.elearning.exam.feignclient.certificate;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * The certificate service's reply listing issued certificates.
 */
public class StuCertificateModel extends JsonObject<List<StuCertificate>> {
}
