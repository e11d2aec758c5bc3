/*
 * Declares a Spring Cloud Feign client for the remote service named ms-classes, whose base URL
 * comes from the client.ms-classes property. Spring generates the implementation, and each method
 * call becomes one synchronous HTTP request that waits for the response. Filters travel as
 * @RequestParam query values. The caller's user ID or scope code is sent as a @RequestHeader
 * value. getClassInfo is a POST that sends its TrainingClassQuery as the request body. Responses
 * are decoded into ClassUser, TrainingClass and related types, so those beans' property names must
 * match the service's payload fields. Several statistics calls share the searchJobState and
 * searchTrainType filters, and listClassUser and listOnlineCourse both pass a pageSize value to
 * the service.
 */
package com.belvefen.pd.elearning.client.classes;

import com.belvefen.pd.elearning.client.FeignDate;
import com.belvefen.pd.elearning.client.FeignListDate;
import com.belvefen.pd.elearning.client.course.PcUserCourse;

import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The name identifies this client and its configuration. Because url is also given, requests go
 * straight to that address rather than through a service-discovery lookup by name.
 */
@Component
@FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface FaceClassFeign {

	/**
     * 根据条件查询个人学时统计
     */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclassstatistics/learningHour/orgUser")
	public LearningHourData countLearningHours(
			@RequestParam("searchYear")String searchYear,
			@RequestParam("searchIncludeChild")Integer searchIncludeChild,
			@RequestParam("searchScopeCode")String searchScopeCode,
			@RequestParam("searchType")Integer searchType,//查询类别(组织：1；人员：2)
			@RequestParam("searchJobState")String jobState,//工作人员状态
			@RequestParam("searchTrainType")String trainType,
			@RequestParam("searchCoverage")String[] coverage);
	
	/**
     * 根据学时统计筛选条件获取参训人员id
     */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclassstatistics/listOrgClassUser")
	public UserIDData listUserIDs(
			@RequestParam("searchYear")String searchYear,
			@RequestParam("searchIncludeChild")Integer searchIncludeChild,
			@RequestParam("searchScopeCode")String searchScopeCode);
	
	/**
     * 查询个人学时统计
     */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclassstatistics/learningHour/user")
	public PersonLHData countPersonLH(
			@RequestParam("searchYear") String searchYear,
			@RequestParam("searchUserID") String searchUserID,
			@RequestParam("searchJobState")String jobState,
			@RequestParam("searchTrainType")String trainType,
			@RequestParam("searchCoverage")String[] coverage);
	
	/**
     * 查询个人各年学时统计
     * @param searchUserID
     * @param jobState
     * @param trainType
     */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclassstatistics/learningHour/userEachYear")
	public FeignDate<Map<Integer,Double>> countUserHourEachYear(
			@RequestParam("searchUserID") String searchUserID,
			@RequestParam("searchJobState")String jobState,
			@RequestParam("searchTrainType")String trainType);
	
	/**
	 * 获取所有上级班级
	 * @param query
	 */
	@RequestMapping(method = RequestMethod.POST, value = "/workbench/trainingclass/getFeignClass")
    public FeignDate<TrainingClassQuery<TrainingClass>> getClassInfo(
    		@RequestHeader("authService.SCOPECODE") String scopeCode,
    		@RequestBody TrainingClassQuery<TrainingClass> query);
	
	/**
	 * 根据用户ID获取入班信息
	 * @param userID
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclass/classuser")
	public FeignListDate<ClassUser> listClassUser(@RequestParam("searchUserID")String userID,
			@RequestParam("searchIsPass")Integer isPass,
			@RequestParam("searchClassUserState")Integer classUserState,
			@RequestParam("pageSize")Integer pageSize);

	/**
	 * 根据班级ID获取班级学时集合
	 * @param userID
	 * @param classIDs
	 */
	@RequestMapping(method =RequestMethod.GET, value = "/workbench/trainingclassHour/getClassHour")
	public FeignListDate<TrainingClassHour> listClassHour(
			@RequestHeader("authService.USERID") String userID,
			@RequestParam("classIDs") String[] classIDs);
	
	/**
	 * 根据班级id获取已报名的线上课程信息
	 * @param classID
	 */
	@RequestMapping(method=RequestMethod.GET, value="/portal/onlineCourse")
	public FeignListDate<PcUserCourse> listOnlineCourse(@RequestHeader("authService.USERID") String currentUserId,
			@RequestParam("searchClassID") String classID,
			@RequestParam("pageSize")Integer pageSize);
}
