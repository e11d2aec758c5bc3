/*
 * Declares the HTTP calls this module makes to the ms-classes service, and Spring Cloud Netflix
 * Feign builds the implementation with its base URL taken from the client.ms-classes property.
 * Each method sends a GET with its one argument as a named query parameter and maps the JSON reply
 * into FeignListDate or FeignDate.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.classes;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name="ms-classes",url = "${client.ms-classes}")
public interface ClassesFeignClient {
	
	@RequestMapping(method=RequestMethod.GET, value="/workbench/onlineCourse/listClassCourse")
	public FeignListDate<OnlineCourse> listClassCourseByCourseID(@RequestParam(value = "courseID") String courseID);
	
	@RequestMapping(method=RequestMethod.GET, value="/workbench/classAsses/getClassAssesByID")
	public FeignListDate<ClassAsses> listClassAssesByID(@RequestParam(value = "classID") String classID);
	
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclass/classexam/getClassIDByExamID")
	public FeignDate<String> getClassIDByExamID(@RequestParam(value = "examID") String examID);

	/**
	 * Takes the same classID parameter as listClassAssesByID but calls a different path, and it is
	 * typed to return a single String rather than a list.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/classAsses/feign/getClassAssesByID")
	public FeignDate<String> getClassAssesById(@RequestParam(value = "classID") String classID);

}
