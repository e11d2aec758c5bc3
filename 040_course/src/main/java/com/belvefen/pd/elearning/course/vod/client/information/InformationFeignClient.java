/*
 * Declares a Feign client for the ms-information service, with its base URL taken from the
 * client.ms-information property. Its single call sends a DELETE to the delByBusinessID path.
 */
package com.belvefen.pd.elearning.course.vod.client.information;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name="ms-information",url="${client.ms-information}")
public interface InformationFeignClient {

	/**
	 * The IDs array is sent as the ids request parameter. The void return means no response body
	 * is read.
	 */
	@RequestMapping(method = RequestMethod.DELETE,value="/workbench/recommend/delByBusinessID")
	public void deleteRecommend(@RequestParam("ids") String[] ids);
}
