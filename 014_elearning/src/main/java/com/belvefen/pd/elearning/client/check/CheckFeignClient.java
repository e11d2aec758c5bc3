/*
 * Declares the HTTP calls to the ms-check service, whose base URL comes from the client.ms-check
 * property, and Spring Cloud Feign builds the implementation at runtime.
 */
package com.belvefen.pd.elearning.client.check;

import com.belvefen.pd.elearning.client.FeignListDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-check",url = "${client.ms-check}" )
public interface CheckFeignClient {
	
	/**
	 * Sends the query as the request body of a POST and returns the UserCheck results wrapped in a
	 * FeignListDate.
	 */
	@RequestMapping(method= RequestMethod.POST,value= "/portal/usercheck/listAllUserCheck")
    FeignListDate<UserCheck> listAllUserCheck(@RequestBody UserCheckQuery UserCheckQuery);
	
	/**
	 * Sends year as the request parameter named year in a GET.
	 */
	@RequestMapping(method= RequestMethod.GET,value= "/workbench/checkObj/listCheckObjEnd")
    FeignListDate<CheckObj> listCheckObjEnd(@RequestParam("year") Integer year);
	
}
