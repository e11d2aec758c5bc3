/*
 * Exposes the REST endpoints under /workbench/classCourseTeacher for listing class-course-teacher
 * records and for setting or clearing a teacher link. Each endpoint hands its work to
 * ClassCourseTeacherService and keeps no state of its own. The list endpoint fills a query object
 * from the request parameters and looks up records for the user ID in the authService.USERID
 * header. It then puts the result list back on that query and returns it wrapped. The two PUT
 * endpoints return a plain success object after the service call.
 */
package com.belvefen.pd.elearning.classes.classcourseteacher.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classcourseteacher.service.ClassCourseTeacher;
import com.belvefen.pd.elearning.classes.classcourseteacher.service.ClassCourseTeacherQuery;
import com.belvefen.pd.elearning.classes.classcourseteacher.service.ClassCourseTeacherService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classCourseTeacher")
@Api(tags = "师资入库")
public class ClassCourseTeacherController {
	
	/**
	 * Injected by Spring; every endpoint here delegates to this service.
	 */
	@Autowired
	private ClassCourseTeacherService classCourseTeacherService;

	@GetMapping
	@ApiOperation(value = "分页查询班级课程与教师的信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchTeacherName", value = "查询教师姓名", paramType = "query"),
			@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query") })
	public JsonQueryObject<ClassCourseTeacher> listClassDiscussDetail(@ApiIgnore ClassCourseTeacherQuery<ClassCourseTeacher> query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		
		// The header is a required @RequestHeader, so Spring rejects a request without it before
		// this line runs.
		List<ClassCourseTeacher> cctList = classCourseTeacherService.getClassCourseTeacherList(query,userID);

		// The results are stored on the same query object, so the JsonQueryObject built from it
		// carries the results alongside the query.
		query.setResultList(cctList);
		
		return new JsonQueryObject<ClassCourseTeacher>(query);
	}
	
	@ApiOperation("取消关联教师")
	@ApiImplicitParams({ @ApiImplicitParam(name = "faceCourseID", value = "面授课教师ID", paramType = "query") })
	@PutMapping("/unbind")
	public JsonObject<Object> updateFaceCourse(@ApiIgnore String teacherID) {
		
		// Passes the given teacherID as the first argument and an empty string as the second.
		classCourseTeacherService.bindCourseTeacher(teacherID, "");
		
		return new JsonSuccessObject();
	}
	
	@ApiOperation("关联教师")
	@ApiImplicitParams({ @ApiImplicitParam(name = "faceCourseID", value = "面授课教师ID", paramType = "query") })
	@PutMapping("/isbind")
	public JsonObject<Object> updateFaceCourse(@ApiIgnore String courseTeacherID,@ApiIgnore String teacherID) {
		
		// Passes the courseTeacherID and teacherID request parameters to the service in that
		// order.
		classCourseTeacherService.bindCourseTeacher(courseTeacherID, teacherID);
		
		return new JsonSuccessObject();
	}

}
