/*
 * Declares a Feign client for the ms-statistical service, whose base URL comes from the
 * client.ms-statistical property. Each method is a GET that turns its arguments into query
 * parameters and maps the response into a typed result object. The calls share no state and need
 * no order. The two personData overloads hit the same path, and the second only adds a year
 * parameter.
 */
package com.belvefen.pd.elearning.client.currectyear;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Most parameters here are Strings, including pageSize, currentPage and searchIncludeChild, so
 * callers must format numbers themselves. isexport is the only Integer parameter.
 */
@Component
@FeignClient(name ="ms-statistical",url = "${client.ms-statistical}")
public interface CurrectYearFeignClient {
	//组织用户学员信息
	@RequestMapping(value="/workbench/currectyear/dept",method=RequestMethod.GET)
    public DeptStaData listDeptSta(@RequestParam(value="searchScopeCode")String searchScopeCode,@RequestParam(value="searchIncludeChild")String searchIncludeChild);
	//2、当年个人/机构学时达标情况
	@RequestMapping(value="/workbench/currectyear/deptfulltimelh",method=RequestMethod.GET)
    public DeptFullTimeData deptfulltimelh(@RequestParam(value="searchScopeCode")String searchScopeCode,@RequestParam(value="searchIncludeChild")String searchIncludeChild,@RequestParam(value="searchType")String searchType);
	//3、机构结构统计
	@RequestMapping(value="/workbench/currectyear/deptonlinelh",method=RequestMethod.GET)
    public DeptOnlineData deptonlinelh(@RequestParam(value="searchScopeCode")String searchScopeCode,@RequestParam(value="searchIncludeChild")String searchIncludeChild,@RequestParam(value="searchType")String searchType);
	//4、个人学时完成情况
	@RequestMapping(value="/workbench/currectyear/person",method=RequestMethod.GET)
    public PersonStaData personData(@RequestParam(value="searchScopeCode")String searchScopeCode,@RequestParam(value="searchIncludeChild")String searchIncludeChild,@RequestParam(value="pageSize")String pageSize,@RequestParam(value="searchName")String searchName,@RequestParam(value="currentPage")String currentPage,@RequestParam(value="isexport")Integer isexport);
	//4、个人学时完成情况
	@RequestMapping(value="/workbench/currectyear/person",method=RequestMethod.GET)
    public PersonStaData personData(@RequestParam(value="searchScopeCode")String searchScopeCode,@RequestParam(value="searchIncludeChild")String searchIncludeChild,@RequestParam(value="pageSize")String pageSize,@RequestParam(value="searchName")String searchName,@RequestParam(value="currentPage")String currentPage,@RequestParam(value="isexport")Integer isexport,@RequestParam(value="year")String year);
	//5、在线培训统计
	@RequestMapping(value="/workbench/currectyear/online",method=RequestMethod.GET)
    public OnLineData onlineStatistic(@RequestParam(value="searchScopeCode")String searchScopeCode,@RequestParam(value="searchIncludeChild")String searchIncludeChild);
	//6、个人在线历年学习时长
	@RequestMapping(value="/workbench/currectyear/persononlinelh",method=RequestMethod.GET)	
	public PersonOnLineLH persononlinelh(@RequestParam(value="userID")String userID);
	
	//6、个人在线历年学习时长
	@RequestMapping(value="/workbench/currectyear/persononlinelhByYear",method=RequestMethod.GET)	
	public PersonOnLineLH persononlinelhByYear(@RequestParam(value="userID")String userID,
												@RequestParam(value="searchYears")String[] searchYears);
	/**
	 * Sends only the searchYears array, with no userID, unlike persononlinelhByYear. The response
	 * is read as a PersonOnLineLHMap, not a PersonOnLineLH.
	 */
	@RequestMapping(value="/workbench/currectyear/persononlinelhMapByYear",method=RequestMethod.GET)	
	public PersonOnLineLHMap persononlinelhMapByYear(@RequestParam(value="searchYears")String[] searchYears);
}
