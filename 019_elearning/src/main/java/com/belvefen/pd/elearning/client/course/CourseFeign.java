/*
 * Declares a Spring Cloud Feign client for the ms-course service, whose base URL comes from the
 * client.ms-course property. Each method becomes an HTTP GET to its mapped path, with the
 * annotated arguments sent as query parameters or, for listClassUser, as one request header.
 * Callers get the decoded response body wrapped in FeignDate or FeignListDate.
 */
package com.belvefen.pd.elearning.client.course;

import com.belvefen.pd.elearning.client.FeignDate;
import com.belvefen.pd.elearning.client.FeignListDate;

import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name="ms-course",url = "${client.ms-course}")
public interface CourseFeign {
	
	/**
	 * The header name must stay equal to Course.CURRENT_USER_ID. The join-date bounds travel as
	 * plain strings, so their format is whatever the caller and the service agree on.
	 */
	@RequestMapping(value = "/workbench/usercourse/listCourseByYearAndUserID", method = RequestMethod.GET)
	public FeignListDate<UserCourse> listClassUser(@RequestHeader("authService.USERID") String currentUserID,
												   @RequestParam("searchUserID") String searchUserID,
												   @RequestParam("searchJoinDateStart") String searchJoinDateStart,
												   @RequestParam("searchJoinDateEnd") String searchJoinDateEnd);

	/**
	 * @Description 获取学习流程
	 */
	@RequestMapping(value = "/portal/userLearningFlow/getLearningFlows", method = RequestMethod.GET)
	public FeignDate<String> getLearningFlows(@RequestParam(name = "userID") String userID,
			@RequestParam(name = "year") Integer year,
			@RequestParam(name = "courseIDs") String[] courseIDs);

	/**
	 * @Description 获取学习流程年度
	 */
	@RequestMapping(value = "/workbench/userlearningdetail/getLearningFlowsYear", method = RequestMethod.GET)
	public FeignDate<Map<Integer, Long>> getLearningFlowsYear(@RequestParam(name = "userID") String userID,
	@RequestParam(name = "isSource") Boolean isSource);

	/**
	 * @Description 获取学习流程课程
	 */
	@RequestMapping(value = "/workbench/userlearningdetail/getLearningFlowsCourse", method = RequestMethod.GET)
	public FeignDate<Map<String, Long>> getLearningFlowsCourse(@RequestParam(name = "userID") String userID,
			@RequestParam(name = "year") Integer year,
			@RequestParam(name = "sourceID") String sourceID);

	/**
	 * @Description 获取学习流程班级
	 */
	@RequestMapping(value = "/workbench/userlearningdetail/getLearningFlowsClass", method = RequestMethod.GET)
	public FeignDate<Map<String, Double>> getLearningFlowsClass(@RequestParam(name = "userID") String userID,
			@RequestParam(name = "year") Integer year);
}
