/*
 * Feign client for the information service, with one call that deletes recommendations by business
 * ID.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 资讯服务
 *
 */
@FeignClient(name = "ms-information", url = "${client.ms-information}")
public interface MsInformationFeignClient {
	
	/**
	 * Returns void, so any response body is dropped and an error status reaches the caller only as
	 * a thrown Feign exception.
	 */
	@RequestMapping(value = "/workbench/recommend/delByBusinessID", method = RequestMethod.DELETE)
	void delRecommendClass(@RequestParam(name="ids") String[] ids);
	
}
