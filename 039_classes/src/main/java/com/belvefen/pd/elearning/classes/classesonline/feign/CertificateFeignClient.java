/*
 * Spring Cloud Feign client that calls the certificate service over HTTP, with the base URL read
 * from the client.ms-certificate property. The two POST methods send an IssueCertificateModel as
 * the JSON body; the GET method passes a student ID, an entity ID and an extension value as query
 * parameters.
 */
package com.belvefen.pd.elearning.classes.classesonline.feign;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-certificate", url = "${client.ms-certificate}")
public interface CertificateFeignClient {
	
	@RequestMapping(value = "/workbench/stuCertificate/class",method = RequestMethod.POST)
	public FeignDate<String> addStuCertificate(@RequestBody IssueCertificateModel iCertModle);
	
	@RequestMapping(value = "/workbench/stuCertificate/addClassStuCertificateByFileId",method = RequestMethod.POST)
	public FeignDate<String> addClassStuCertificateByFileId(@RequestBody IssueCertificateModel iCertModle);
	
	@RequestMapping(value = "/workbench/stuCertificate/classCertificate",method = RequestMethod.GET)
	public FeignListDate<StuCertificate> listExamCertificate(
			@RequestParam("searchStuID") String stuID,
			@RequestParam("searchEntityID") String entityID,
			@RequestParam("searchEntityExpent") String searchEntityExpent);
}
