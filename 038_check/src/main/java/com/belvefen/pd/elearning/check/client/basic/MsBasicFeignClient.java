/*
 * Declares a Feign client for the ms-basic service, whose base URL comes from the client.ms-basic
 * property; its one call fetches dictionary entries for the given type codes.
 */
package com.belvefen.pd.elearning.check.client.basic;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-basic",url="${client.ms-basic}")
public interface MsBasicFeignClient {
	
	/**
	 * Sends the typeCodes array as typeCodes query parameters on a GET.
	 */
	@RequestMapping(method = RequestMethod.GET,value = "/workbench/dicttype/findDictList")
	DictResultModel listDicts(@RequestParam("typeCodes") String[] typeCodes);

}
