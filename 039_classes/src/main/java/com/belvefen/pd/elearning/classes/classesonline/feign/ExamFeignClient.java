/*
 * Feign client for the exam service, with the base URL read from the client.ms-exam property.
 */
package com.belvefen.pd.elearning.classes.classesonline.feign;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-exam", url = "${client.ms-exam}")
public interface ExamFeignClient{
	
	/**
	 * Sends the exam IDs and the user ID as GET query parameters; the payload is typed Object, so
	 * callers must cast or convert it themselves.
	 */
	@RequestMapping(value = "/workbench/exam/getExamMaxScoreExaminee",method = RequestMethod.GET)
	public FeignDate<Object> getExamMaxScoreExaminee(@RequestParam("examIDs") String[] examIDs,@RequestParam("userID")String userID);
	
	
}
