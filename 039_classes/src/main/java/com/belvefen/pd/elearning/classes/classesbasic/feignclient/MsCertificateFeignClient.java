/*
 * Feign client for the certificate service, also registered as a Spring component, with one lookup
 * of certificate templates by full name.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 证书服务
 *
 */
@Component
@FeignClient(name = "ms-certificate", url = "${client.ms-certificate}")
public interface MsCertificateFeignClient {
	
	/**
	 * Each name in the array is sent as a repeated searchTempFullName query parameter.
	 */
	@RequestMapping(value = "/workbench/certificateTemp", method = RequestMethod.GET)
	FeignListDate<CertificateTemp> getCertificateTemp(@RequestParam(name = "searchTempFullName") String[] tempFullNames);
	
	
}
