/*
 * Declares a Feign client for the ms-certificate service, with its base URL from the
 * client.ms-certificate property. It covers three calls: issuing a student certificate, looking up
 * a student's certificates for an entity, and previewing a certificate template.
 */
package com.belvefen.pd.elearning.check.client.certificate;

import com.belvefen.pd.elearning.check.checkbasic.web.model.IssueCertificateModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-certificate",url="${client.ms-certificate}")
public interface CertificateFeignClient {
	
	/**
	 * Serializes the model as the body of a POST.
	 */
	@RequestMapping(method = RequestMethod.POST,value = "/workbench/stuCertificate/check")
	AddCertificateModel addStuCertificate(@RequestBody(required=false) IssueCertificateModel issueCertificateModel);
	
	@RequestMapping(method = RequestMethod.GET,value = "/workbench/stuCertificate/stuExamCertificate")
	StuCertificateModel listExamCertificate(@RequestParam(name="searchStuID") String strStuID
			,@RequestParam(name="searchEntityID") String strEntityID);
	
	@RequestMapping(method = RequestMethod.GET,value = "/workbench/certificateTemp/preview")
	CertificateTemoModel getCertificateTemp(@RequestParam(name="tempID") String strTempID);
}
