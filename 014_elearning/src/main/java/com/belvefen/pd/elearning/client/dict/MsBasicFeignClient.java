/*
 * Declares a Feign client for the ms-basic service, at the URL in client.ms-basic, with one GET
 * call that reads dictionary data.
 */
package com.belvefen.pd.elearning.client.dict;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-basic",url = "${client.ms-basic}")
public interface MsBasicFeignClient {
	/**
	 * Sends the dictionary type ID and page size as query parameters and maps the reply into
	 * DictData.
	 */
	@RequestMapping(method= RequestMethod.GET,value="/workbench/dict")
    public DictData listDict(@RequestParam(value="queryDictTypeID")String queryDictTypeID, @RequestParam(value="pageSize")Integer pageSize);
	
}
