/*
 * Declares a Feign client for the ms-exam service, with its base URL taken from the client.ms-exam
 * property. Both calls send examID and userID as request parameters: a GET reads exam and examinee
 * data, and a POST adds a course examinee.
 */
package com.belvefen.pd.elearning.course.vod.client.exam;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name="ms-exam",url="${client.ms-exam}")
public interface ExamFeignClient {

	@RequestMapping(method = RequestMethod.GET,value="/workbench/exam/getExamAndExaminee")
	public PaperIDAndExamineeModel getExamAndExaminee(@RequestParam("examID") String examID,@RequestParam("userID") String userID);
	
	/**
	 * Even though this is a POST, the IDs travel as request parameters and not in a request body.
	 */
	@RequestMapping(method = RequestMethod.POST,value="/workbench/exam/addCourseExaminee")
	public AddExamineeModel addCourseExaminee(@RequestParam("examID") String examID,@RequestParam("userID") String userID);
}
