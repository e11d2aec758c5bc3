/*
 * Feign client for the course service, whose base URL is read from the client.ms-course property.
 * Callers get course data back wrapped in FeignDate or FeignListDate and unwrap it themselves.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.course.UserCourseFeign;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-course", url = "${client.ms-course}")
    public interface CourseFeignClient {
    	
    	@RequestMapping(value = "/workbench/course/{courseID}", consumes = MediaType.APPLICATION_JSON_VALUE, method = RequestMethod.GET)
    	FeignDate<Course> getCourseInfo(@RequestParam(name="courseID",required=false)String  courseID);
    	
    	/**
    	 * Sends one userID, the course IDs as repeated courseIDs query parameters and a sourceID
    	 * marked optional, and receives the UserCourseFeign entries inside a list wrapper.
    	 */
    	@RequestMapping(value = "/workbench/usercourse/feign/getUserCourseTotalDurationNew", method = RequestMethod.GET)
    	FeignListDate<UserCourseFeign> getUserCourseTotalDurationNew(@RequestParam(name = "userID", required = true)String userID, @RequestParam(name = "courseIDs")String[] strings,@RequestParam(name = "sourceID", required = false)String sourceID);
    }
