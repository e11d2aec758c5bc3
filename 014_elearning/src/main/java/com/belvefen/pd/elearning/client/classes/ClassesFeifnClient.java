/*
 * Declares a Feign client that turns Java calls into HTTP requests to the ms-classes service and
 * maps each response into a result object such as PersonLHData or PersonTimes. The calls share no
 * state and need no order. Several methods are overloads on one path. countPersonLH sends either a
 * single searchYear or a searchYears array to the same endpoint. The three countPersonLHByPer
 * variants use two paths: a POST to userListHourTotal that carries a TrainingClassStatisticsQuery
 * body, and two GETs to userHourTotal with different parameter lists. Query names need not match
 * the Java names: searchTrainCategory goes out as searchTrainType and type as searchTrainingType.
 * countPersonLHMap is a POST, but it sends only query parameters and no body.
 */
package com.belvefen.pd.elearning.client.classes;

import com.belvefen.pd.elearning.client.FeignListDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Because url is set, requests go straight to the address in the client.ms-classes property and
 * not through a load-balanced lookup by the name ms-classes. Each path below is joined to that
 * base address. countPersonLHByDept sends searchCoverage as one String, while the countPersonLH
 * overloads send it as an array, so the two endpoints receive that filter in different shapes.
 */
@Component
@FeignClient(name = "ms-classes",url = "${client.ms-classes}")
public interface ClassesFeifnClient {

	/**
	 * 个人学时
	 * @param searchYear
	 * @param searchUserID
	 * @param searchJobState
	 * @param searchTrainCategory
	 * @param searchCoverage
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/learningHour/user",method=RequestMethod.GET)
	public PersonLHData countPersonLH(@RequestParam(value="searchYear")String searchYear,
									@RequestParam(value="searchUserID")String searchUserID,
									@RequestParam(value="searchJobState")String searchJobState,
									@RequestParam(value="searchTrainType")String searchTrainCategory,
									@RequestParam(value="searchCoverage")String[] searchCoverage);
	
	/**
	 * 个人学时
	 * @param searchYears
	 * @param searchUserID
	 * @param searchJobState
	 * @param searchTrainCategory
	 * @param searchCoverage
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/learningHour/user",method=RequestMethod.GET)
	public PersonLHData countPersonLH(@RequestParam(value="searchYears")String[] searchYears,
									@RequestParam(value="searchUserID")String searchUserID,
									@RequestParam(value="searchJobState")String searchJobState,
									@RequestParam(value="searchTrainType")String searchTrainCategory,
									@RequestParam(value="searchCoverage")String[] searchCoverage);
	/**
	 * 个人年度学时Map
	 * @param searchYears
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/learningHour/userMap",method=RequestMethod.POST)
	public PersonLHMapData countPersonLHMap(@RequestParam(value="searchYears")String[] searchYears);
	/**
	 * 机构培训人次
	 * @param searchYear
	 * @param searchDeptID
	 * @param searchPositionClass
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/trainingInfo/orgUserTotal",method=RequestMethod.GET)
	public PersonTimes countPersonTimeByDept(@RequestParam(value="searchYear")String searchYear,
												@RequestParam(value="searchDeptID")String searchDeptID,
												@RequestParam(value="searchPositionClass")String searchPositionClass);
	
	/**
	 * 机构培训总学时
	 * @param searchYear
	 * @param searchDeptID
	 * @param searchPositionClass
	 * @param searchTrainingType
	 * @param searchJobState
	 * @param searchCoverage
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/trainingInfo/orgUserHourTotal",method=RequestMethod.GET)
	public PersonLHData countPersonLHByDept(@RequestParam(value="searchYear")String searchYear,
											   @RequestParam(value="searchDeptID")String searchDeptID,
											   @RequestParam(value="searchPositionClass")String searchPositionClass,	
											   @RequestParam(value="searchTrainingType")String searchTrainingType,
											   @RequestParam(value="searchJobState")String searchJobState,
											   @RequestParam(value="searchCoverage")String searchCoverage
											   );
	/**
	 * 个人培训人次
	 * @param searchYear
	 * @param searchUserID
	 * @param type
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/trainingInfo/userTotal",method=RequestMethod.GET)
	public PersonTimes countPersonTimeByPer(@RequestParam(value="searchYear")String searchYear,
												@RequestParam(value="searchUserID")String searchUserID,
												@RequestParam(value="searchTrainingType")String type);
	/**
	 * 个人培训总学时
	 * @param query
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/trainingInfo/userListHourTotal",method=RequestMethod.POST)
	public PersonLHData countPersonLHByPer(@RequestBody TrainingClassStatisticsQuery query);
	
	/**
	 * 个人总学时
	 * @param searchYear
	 * @param searchUserID
	 * @param searchUserIds
	 * @param searchPositionClass
	 * @param type
	 * @param searchJobState
	 * @param searchCoverage
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/trainingInfo/userHourTotal",method=RequestMethod.GET)
	public PersonLHData countPersonLHByPer(@RequestParam(value="searchYear")String searchYear,
											   @RequestParam(value="searchUserID")String searchUserID,
											   @RequestParam(value="searchUserIds")String[] searchUserIds,
											   @RequestParam(value="searchPositionClass")String[] searchPositionClass,
											   @RequestParam(value="searchTrainingType")String type,
											   @RequestParam(value="searchJobState")String searchJobState,
											   @RequestParam(value="searchCoverage")String searchCoverage);
	/**
	 * 个人总学时
	 * @param searchYear
	 * @param searchUserID
	 * @param searchJobState
	 * @return
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/trainingInfo/userHourTotal",method=RequestMethod.GET)
	public PersonLHData countPersonLHByPer(@RequestParam(value="searchYear")String searchYear,
											   @RequestParam(value="searchUserID")String searchUserID,
											   @RequestParam(value="searchJobState")String searchJobState);
	
	/**
	 * GET to lisrUserID with a year, three Integer values and a job state as query parameters; the
	 * response body is read as a FeignListDate of String. The three Integers match searchLhOne,
	 * searchLhTwo and searchLhRule in TrainingClassStatisticsQuery. So the same filter values can
	 * go out here as query parameters, not in a request body.
	 */
	@RequestMapping(value="/workbench/trainingclassstatistics/trainingInfo/lisrUserID",method=RequestMethod.GET)
	public FeignListDate<String> lisrUserID(@RequestParam(value="searchYear")String searchYear,
			@RequestParam(value="searchLhOne")Integer searchLhOne,
			@RequestParam(value="searchLhTwo")Integer searchLhTwo,
			@RequestParam(value="searchLhRule")Integer searchLhRule,
			@RequestParam(value="searchJobState")String searchJobState);
}
