/*
 * REST endpoints under /portal/courseevaluate for adding, bulk deleting, fetching and paging
 * course evaluations. Each handler binds request parameters into the model or query object and
 * calls the evaluation service. It then wraps the result in the shared JSON success types. Adding
 * takes the user id from a request header instead of parameters and fixes the evaluation type, so
 * request parameters cannot decide either value.
 */
package com.belvefen.pd.elearning.course.vod.courseevaluate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluate;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateQuery;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/courseevaluate")
@Api("课程评价")
public class CourseEvaluateController {

	@Autowired
	private CourseEvaluateService courseEvaluateService;

	@ApiOperation("新增课程评价")
	@ApiImplicitParams({
			@ApiImplicitParam(name="score",value = "分值",paramType = "query"),
			@ApiImplicitParam(name="courseID",value = "课程ID",paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addCourseEvaluate(CourseEvaluate courseEvaluate,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
			@RequestHeader(name = "authService.USERID") String userId) {
		// This overwrites any userID bound from request parameters with the header value. The
		// header is marked required, so Spring rejects a request without it before this method
		// runs.
		courseEvaluate.setUserID(userId);
		// The type is forced to the course constant, which replaces whatever evaluateType the
		// request bound.
		courseEvaluate.setEvaluateType(CourseEvaluate.EVALUATE_TYPE_COURSE);
		courseEvaluateService.addCourseEvaluate(courseEvaluate);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("批量删除课程评价")
	@ApiImplicitParams(
			@ApiImplicitParam(name="ids",value = "课程评价ID",paramType = "query",allowMultiple = true)
	)
	@DeleteMapping
	public JsonObject<Object> deleteCourseEvaluate(String[] ids) {
		courseEvaluateService.deleteCourseEvaluate(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据课程评价ID查询课程评价信息")
	@ApiImplicitParams(
			@ApiImplicitParam(name="courseEvaluateID",value = "课程评价ID",paramType = "path")
	)
	@GetMapping("/{courseEvaluateID}")
	public JsonObject<CourseEvaluate> getCourseEvaluate(@PathVariable(value = "courseEvaluateID")String courseEvaluateID)
	{
		CourseEvaluate courseEvaluate = courseEvaluateService.getCourseEvaluate(courseEvaluateID);
		// The service result is wrapped as it is, so a null from the service still goes out inside
		// a success object.
		return new JsonSuccessObject<>(courseEvaluate);
	}

	@ApiOperation("分页查询课程评价信息")
	@GetMapping
	@ApiImplicitParams(
			{
			}
	)
	public JsonQueryObject<CourseEvaluate> listCourseEvaluate(@ApiIgnore CourseEvaluateQuery query) {

		List<CourseEvaluate> list = courseEvaluateService.listCourseEvaluate(query);
		// The rows are stored on the same query object, and JsonQueryObject then reads that object
		// to build the paged response.
		query.setResultList(list);
		return new JsonQueryObject<CourseEvaluate>(query);
	}
}
