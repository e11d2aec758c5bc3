/*
 * Exposes user course records over HTTP: each handler binds request input, calls the user course
 * service (and, for one listing, the course service), and wraps the result in a JSON success or
 * query object. Query objects carry both filters and paging settings and are handed back as the
 * response after their result list is filled. Several lists are merged in memory by course ID to
 * attach course details and per-user course rows to user course records. Endpoints under the feign
 * path return per-user totals or progress rows for other services, keyed by user ID.
 */
package com.belvefen.pd.elearning.course.usercourse.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.course.client.file.FileModel;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The controller holds no request state; both services are injected singletons, and every handler
 * reads only its own arguments.
 */
@RestController
@RequestMapping("/workbench/usercourse")
@Api(tags = "用户课程管理")
public class UserCourseController {

	/**
	 * Handles create, update, delete and every user-course listing and lookup; the duration,
	 * pass-count and learning-hour aggregates also come from here.
	 */
	@Autowired
	private UserCourseService userCourseService;
	
	/**
	 * Used only to load course details for the records in the year and user listing.
	 */
	@Autowired
	private CourseService courseService;
	
	@PostMapping
	@ApiOperation(value="新增用户课程")
	@ApiImplicitParams( {
		@ApiImplicitParam(name="courseID",value="课程ID",paramType="query"),
		@ApiImplicitParam(name="userID",value="用户ID",paramType="query"),
		@ApiImplicitParam(name="userName",value="用户名称",paramType="query"),
		@ApiImplicitParam(name="joinDate",value="加入时间",paramType="query"),
		@ApiImplicitParam(name="passState",value="课程通过状态",paramType="query"),
		@ApiImplicitParam(name="passDate",value="通过时间",paramType="query"),
		@ApiImplicitParam(name="learningProgress",value="学习进度",paramType="query"),
		@ApiImplicitParam(name="learningHour",value="获得学时",paramType="query"),
		@ApiImplicitParam(name="state",value="状态",paramType="query"),
	} )
	public JsonObject<UserCourse> addUserCourse(@ApiIgnore @Valid UserCourse userCourse){
		// Binding comes from query or form parameters rather than a JSON body, and @Valid applies
		// the default validation group; the bound object itself is returned after the save.
		userCourseService.saveUserCourse(userCourse);
		return new JsonSuccessObject(userCourse);
	}
	
	
	@PostMapping("/addUserList")
	@ApiOperation(value="批量新增用户课程")
	@ApiImplicitParams( {
		@ApiImplicitParam(name="courseID",value="课程ID",paramType="query"),
		@ApiImplicitParam(name="userID",value="用户ID",paramType="query"),
		@ApiImplicitParam(name="userName",value="用户名称",paramType="query"),
		@ApiImplicitParam(name="joinDate",value="加入时间",paramType="query"),
		@ApiImplicitParam(name="passState",value="课程通过状态",paramType="query"),
		@ApiImplicitParam(name="passDate",value="通过时间",paramType="query"),
		@ApiImplicitParam(name="learningProgress",value="学习进度",paramType="query"),
		@ApiImplicitParam(name="learningHour",value="获得学时",paramType="query"),
		@ApiImplicitParam(name="state",value="状态",paramType="query"),
	} )
	public JsonObject<UserCourse> addUserCourseList(@RequestBody List<UserCourse> userCourseList){
		// The list comes from the JSON body and, unlike the single insert, passes through no
		// @Valid check; records are saved one at a time in list order.
		for (UserCourse object : userCourseList) {
			userCourseService.saveUserCourse(object);
		}
		return new JsonSuccessObject();
	}
	
	
	@DeleteMapping
	@ApiOperation(value="删除用户课程")
	@ApiImplicitParams( {
		@ApiImplicitParam(name="userCourseIDs",value="用户课程编码数组",paramType="query",required=true,allowMultiple=true)
	} )
	public JsonObject<Object> deleteUserCourse(String[] userCourseIDs){
		// The IDs bind from a repeated userCourseIDs query parameter.
		userCourseService.deleteUserCourse(userCourseIDs);
		return new JsonSuccessObject();
	}
	
	@PutMapping
	@ApiOperation(value="修改用户课程")
	@ApiImplicitParams( {
		@ApiImplicitParam(name="userCourseID",value="用户课程ID",paramType="query"),
		@ApiImplicitParam(name="courseID",value="课程ID",paramType="query"),
		@ApiImplicitParam(name="userID",value="用户ID",paramType="query"),
		@ApiImplicitParam(name="userName",value="用户名称",paramType="query"),
		@ApiImplicitParam(name="joinDate",value="加入时间",paramType="query"),
		@ApiImplicitParam(name="passState",value="课程通过状态",paramType="query"),
		@ApiImplicitParam(name="passDate",value="通过时间",paramType="query"),
		@ApiImplicitParam(name="learningProgress",value="学习进度",paramType="query"),
		@ApiImplicitParam(name="learningHour",value="获得学时",paramType="query"),
		@ApiImplicitParam(name="state",value="状态",paramType="query"),
	} )
	public JsonObject<Object> updateUserCourse(@Validated({ValidGroups.Update.class}) UserCourse userCourse){
		// Goes through the same save call as the insert; only the Update validation group on the
		// argument differs.
		userCourseService.saveUserCourse(userCourse);
		return new JsonSuccessObject();
	}
	
	@GetMapping
	@ApiOperation(value="分页查询用户课程列表")
	@ApiImplicitParams( {
			@ApiImplicitParam(name="searchCourseID",value="课程id",paramType="query"),
			@ApiImplicitParam(name="searchUserID",value="用户id",paramType="query"),
		} )
	public JsonQueryObject<UserCourse> listUserCourse(@ApiIgnore UserCourseQuery query){
		// The query's paging fields go to the service together with the filters, and the same
		// query object becomes the response body.
		List<UserCourse> userCourseList = userCourseService.listUserCourse(query);
		query.setResultList(userCourseList);
		
		return new JsonQueryObject(query);
	}
	
	@GetMapping("/getAllUserCourse")
	@ApiOperation(value="根据课程ID获取所有的用户ID")
	@ApiImplicitParams( {
			@ApiImplicitParam(name="searchCourseID",value="课程id",paramType="query"),
			@ApiImplicitParam(name="searchUserID",value="用户id",paramType="query"),
		} )
	public JsonObject<Object> getAllUserCourse(@ApiIgnore UserCourseQuery query){
		// A page size of -1 is set before listing, as in the other whole-list calls in this
		// controller.
		query.setPageSize(-1);
		List<UserCourse> userCourseList = userCourseService.listUserCourse(query);
		// Only user IDs are returned, one per record and in service order, so a user with several
		// matching records appears more than once.
		List<String> collect = userCourseList.stream().map(usercourse->usercourse.getUserID()).collect(Collectors.toList());
		return new JsonSuccessObject(collect);
	}
	
	@GetMapping("/listCourseByYearAndUserID")
	@ApiOperation(value="根据年度和用户ID 查询用户课程和基本信息")
	@ApiImplicitParams( {
			@ApiImplicitParam(name="searchUserID",value="用户id",paramType="query"),
			@ApiImplicitParam(name="searchJoinDateStart",value="加入结束时间",paramType="query"),
			@ApiImplicitParam(name="searchJoinDateEnd",value="加入开始时间",paramType="query")
		} )
	public JsonQueryObject<UserCourse> listCourseByYearAndUserID(@ApiIgnore UserCourseQuery query, 
			@RequestHeader(name = "authService.USERID") 
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
			String userId){
		// The record filters come from request parameters; the header user ID is used further
		// down, only for the per-user course rows.
		query.setPageSize(-1);
		List<UserCourse> userCourseList = userCourseService.listUserCourse(query);
		List<String> courseIDList=new ArrayList<String>();
		// Collects course IDs so all course details load in one batch query instead of one query
		// per record.
		for (UserCourse userCourse : userCourseList) {
			courseIDList.add(userCourse.getCourseID());
		}
		CourseQuery<Course> courseQuery = new CourseQuery<Course>();
		courseQuery.setPageSize(-1);
		courseQuery.setQueryCourseIDs(courseIDList.toArray(new String[0]));
		List<Course> courseList = courseService.listCourse(courseQuery);
		
		PcUserCourseQuery pcCourseQuery = new PcUserCourseQuery();
		pcCourseQuery.setSearchUserID(userId);
		List<PcUserCourse> userPCCourseList = userCourseService.listPcUserCourse(pcCourseQuery);
		
		// Joins in memory with nested loops, so the cost grows with records times courses plus
		// records times per-user rows.
		for (UserCourse userCourse : userCourseList) {
			for (Course course : courseList) {
				// The first course with a matching ID is attached and the search stops.
				if(course.getCourseID().equals(userCourse.getCourseID())) {
					userCourse.setCourse(course);
					break;
				}
			}
			// This loop does not break, so when several rows share a course ID the last one wins;
			// for example, two rows for course A leave the second attached to every record of
			// course A.
			for (PcUserCourse pc:userPCCourseList) {
				if(userCourse.getCourseID().equals(pc.getCourseID())) {
					userCourse.setPcUserCourse(pc);
				}
			}
		}
		
		
		// The records come back with their course and per-user rows attached, and no paging is
		// applied because the page size was set to -1.
		query.setResultList(userCourseList);
		
		return new JsonQueryObject(query);
	}
	
	@GetMapping(value={"/{userCourseID}"})
	@ApiOperation(value="根据用户课程编码查询用户课程")
	@ApiImplicitParams( {
		@ApiImplicitParam(name="userCourseID",value="用户课程编码",paramType="path",required=true)
	} )
	public JsonObject<UserCourse> getUserCourse(@PathVariable("userCourseID") String userCourseID){
		UserCourse userCourse = userCourseService.getUserCourse(userCourseID);
		
		return new JsonSuccessObject(userCourse);
	}
	
	@GetMapping("/listCourseInfo")
    @ApiOperation("查询课程信息列表")
    @ApiImplicitParams({
    	@ApiImplicitParam(name="ids",value="课程IDs",paramType="query",allowMultiple=true),
    	@ApiImplicitParam(name="userID",value="用户ID",paramType="query")
    	
    })
    public JsonObject<Object> listCourseInfo(@RequestParam(name = "ids") String[] ids,
										@RequestParam(name = "userID", required = false) String userID){
		List<PcUserCourse> list = userCourseService.listUserInfo(ids, userID);
		return new JsonSuccessObject(list);
    }
    
	/** The same list for 006's course recommendations, which post the IDs and the user as a body ({@code ids}, {@code userID}). */
	@PostMapping("/listCourseInfos")
	@ApiOperation("查询课程信息列表")
	public JsonObject<Object> listCourseInfos(@RequestBody Map<String, Object> courseFeignBean) {
		// The body must contain an ids list of strings: a missing key throws NullPointerException,
		// and a non-string element makes toArray throw ArrayStoreException.
		List<?> ids = (List<?>) courseFeignBean.get("ids");
		// Reuses the query-parameter handler so both routes return the same list.
		return listCourseInfo(ids.toArray(new String[0]), (String) courseFeignBean.get("userID"));
	}

	@GetMapping("/playInfo")
    @ApiOperation("后台查看播放信息")
    @ApiImplicitParams({
    	@ApiImplicitParam(name="coursewareID",value="课件ID",paramType="query"),
    	@ApiImplicitParam(name="courseID",value="课程ID",paramType="query")})
    public JsonObject<Object> getPlayInfo(@RequestParam("coursewareID") String coursewareID,
    		@RequestParam("courseID") String courseID) {
		
		// Both IDs are required request parameters; the third argument is passed as an empty
		// string.
		FileModel fileInfo = userCourseService.getFileInfo(courseID, coursewareID,"");
		return new JsonSuccessObject(fileInfo);
	}
	
	
	@GetMapping("/getHotCourseList")
    @ApiOperation("获取最热的课程")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query")
    })
    public JsonObject<Object> getHotCourses(@RequestParam(name = "userID", required = false) String userID,
    										@RequestParam("queryNoSelectIDs") String[] queryNoSelectIDs) {
		
		// Course IDs the page already shows go into a set so each hot ID is checked in constant
		// time.
		Set<String> noSelectIDSet = new HashSet<>(Arrays.asList(queryNoSelectIDs));
		List<String> courseIDs = userCourseService.getCourseIDsByHot();
		List<PcUserCourse> list = new ArrayList<>();
		// Hot IDs are visited in service order, so that order carries into the result; for
		// example, hot A, B, C with B already shown makes calls for A and C only.
		for(String userCourseID :courseIDs) {
			boolean contains = noSelectIDSet.contains(userCourseID);
			if(contains) {//已经展示的全部在页面展示不能再次展示
				continue;
			}else {
				// One service call per remaining ID; only the first row returned is kept, and IDs
				// with no row are dropped.
				List<PcUserCourse> courseList = userCourseService.listUserInfo(new String[]{userCourseID}, userID);
				
				if(courseList.size()>0) {
					list.add(courseList.get(0));
				}
			}
		}
		return new JsonSuccessObject(list);
	}
	
	@GetMapping("/feign/getUserCourseTotalDuration")
    @ApiOperation("获取学员学习进度")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query"),
    		@ApiImplicitParam(name = "courseIDs", value = "课程ID", paramType = "query")})
    public JsonQueryObject<PcUserCourse> getUserCourseTotalDuration(@RequestParam(name = "userID",required = true) String userID,
			@RequestParam("courseIDs") String[] courseIDs,
			@RequestParam(name = "sourceID",required = false) String sourceID) {
		// userID and courseIDs are required; sourceID is optional and is set as null when absent.
		PcUserCourseQuery userCourseQuery = new PcUserCourseQuery();
		userCourseQuery.setSearchUserID(userID);
		userCourseQuery.setSearchCourseIDs(courseIDs);
		userCourseQuery.setPageSize(-1);
		userCourseQuery.setSearchSourceID(sourceID);
		// The same query object is returned as the response container, holding these rows and no
		// paging.
		List<PcUserCourse> myCourseList = userCourseService.listClassCourse(userCourseQuery);
		userCourseQuery.setResultList(myCourseList);
		return new JsonQueryObject<PcUserCourse>(userCourseQuery);
	}
	
	@GetMapping("/feign/getUserCourseTotalDurationNew")
    @ApiOperation("获取学员学习进度")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query"),
    		@ApiImplicitParam(name = "courseIDs", value = "课程ID", paramType = "query")})
    public JsonQueryObject<PcUserCourse> getUserCourseTotalDurationNew(@RequestParam(name = "userID",required = true) String userID,
			@RequestParam("courseIDs") String[] courseIDs,
			@RequestParam(name = "sourceID",required = false) String sourceID) {
		PcUserCourseQuery userCourseQuery = new PcUserCourseQuery();
		userCourseQuery.setSearchUserID(userID);
		userCourseQuery.setSearchCourseIDs(courseIDs);
		userCourseQuery.setPageSize(-1);
		userCourseQuery.setSearchSourceID(sourceID);
		// Matches the previous endpoint step for step; only the service method that builds the
		// rows differs.
		List<PcUserCourse> myCourseList = userCourseService.listUserCourseTotalDuration(userCourseQuery);
		userCourseQuery.setResultList(myCourseList);
		return new JsonQueryObject<PcUserCourse>(userCourseQuery);
	}
	
	@GetMapping("/feign/getUserCoursePassNum")
    @ApiOperation("获取学员的课程通过数")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "userIDs", value = "用户IDs", paramType = "query",allowMultiple = true),
    		@ApiImplicitParam(name = "courseType", value = "课程类型", paramType = "query"),
    		@ApiImplicitParam(name = "startDate", value = "开始时间", paramType = "query"),
    		@ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query")})
    public JsonObject<Map<String, Double>> getUserCoursePassNum(@RequestParam("userIDs") String[] userIDs,
			@RequestParam(name = "courseType") Integer courseType,
			@RequestParam(name = "startDate") Long startDate,
			@RequestParam(name = "endDate") Long endDate) {
		// startDate and endDate are epoch milliseconds turned into Date; courseType is required
		// here, unlike in the learning hour endpoint.
		List<UserCourse> userCourses=userCourseService.listUserCoursePassNum(userIDs, courseType, new Date(startDate), new Date(endDate));
		// Keys are user IDs, and when a user ID repeats the first value is kept; for example, rows
		// (u1, 3), (u1, 5), (u2, 2) give u1=3.0 and u2=2.0. A null pass count throws, and users
		// with no row are absent from the map.
		Map<String, Double> collect = userCourses.stream().collect(Collectors.toMap(UserCourse::getUserID, item -> item.getPassNum().doubleValue(), (k1, k2) -> k1 ));
		return new JsonSuccessObject<Map<String,Double>>(collect);
	}
	
	@GetMapping("/feign/getUserCourseLearnHour")
    @ApiOperation("获取用户通过学时")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "userIDs", value = "用户IDs", paramType = "query",allowMultiple = true),
    		@ApiImplicitParam(name = "courseType", value = "课程类型", paramType = "query"),
    		@ApiImplicitParam(name = "startDate", value = "开始时间", paramType = "query"),
    		@ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query")})
    public JsonObject<Map<String, Double>> getUserCourseLearnHour(@RequestParam("userIDs") String[] userIDs,
			@RequestParam(name = "courseType", required=false) Integer courseType,
			@RequestParam(name = "startDate") Long startDate,
			@RequestParam(name = "endDate") Long endDate) {
		// courseType is optional here and goes to the service as null when omitted.
		List<UserCourse> userCourses=userCourseService.getUserCourseLearnHour(userIDs, courseType, new Date(startDate), new Date(endDate));
		// Built the same way as the pass count map: first value kept on a duplicate user ID, and a
		// null learning hour throws.
		Map<String, Double> collect = userCourses.stream().collect(Collectors.toMap(UserCourse::getUserID, item -> item.getLearningHour().doubleValue(), (k1, k2) -> k1 ));
		return new JsonSuccessObject<Map<String,Double>>(collect);
	}
}
