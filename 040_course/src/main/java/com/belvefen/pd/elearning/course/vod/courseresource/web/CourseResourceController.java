/*
 * Exposes course-material records over HTTP under /workbench/courseresource. Each endpoint turns a
 * request into one call, or a loop of calls, on the injected CourseResourceService and wraps the
 * outcome in a JSON envelope. The creation endpoints stamp the download count, creation time and
 * creator before saving. The download-counter endpoint loads a record, increments it in memory and
 * writes it back in a second service call. The list endpoints fill the incoming query object with
 * results, so one object carries both the filters and the rows back. The subclasses in this
 * package serve all of these endpoints again under other base paths.
 */
package com.belvefen.pd.elearning.course.vod.courseresource.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResource;
import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResourceList;
import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResourceQuery;
import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/courseresource")
@Api(tags = "课程资料")
public class CourseResourceController {
	/**
	 * Each subclass bean inherits this private field, and Spring injects it on every one of those
	 * beans.
	 */
	@Autowired
	private CourseResourceService courseResourceService;

	@ApiOperation("新增课程资料")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "courseResourceID", value = "课程资料ID", paramType = "query"),
			@ApiImplicitParam(name = "resourceTitle", value = "资源标题", paramType = "query"),
			@ApiImplicitParam(name = "resourceType", value = "资源类型", paramType = "query"),
			@ApiImplicitParam(name = "resourceSuffix", value = "资源后缀", paramType = "query"),
			@ApiImplicitParam(name = "size", value = "资源大小", paramType = "query"),
			@ApiImplicitParam(name = "resourceDesc", value = "资源描述", paramType = "query"),
			@ApiImplicitParam(name = "linkFileID", value = "关联文件ID", paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
			@ApiImplicitParam(name = "resourceID", value = "资源ID", paramType = "query"),
			@ApiImplicitParam(name = "downloadNum", value = "下载次数", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否有效", paramType = "query"),
			@ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
			@ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addCourseResource(@ApiIgnore CourseResource courseResource,@RequestHeader(name = "authService.USERID") String userID) {
		// Whatever the client sends for downloadNum, createDate and createUser is overwritten
		// here, so these three cannot be set through this endpoint even though they are documented
		// as parameters.
		courseResource.setDownloadNum(0);// 默认下载次数为0
		courseResource.setCreateDate(new Date());// 默认当前时间
		courseResource.setCreateUser(userID);//创建人

		// The response is built from the same instance handed to the service, so it reflects any
		// change the service made to that object during the insert.
		courseResourceService.addCourseResource(courseResource);
		return new JsonSuccessObject(courseResource);
	}
	
	@ApiOperation("新增共享资源")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classResourceID", value = "共享资源ID", paramType = "query"),
		@ApiImplicitParam(name = "resName", value = "资源名称", paramType = "query"),
		@ApiImplicitParam(name = "resIntro", value = "资源简介", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
		@ApiImplicitParam(name = "createUserID", value = "创建用户ID", paramType = "query"),
		@ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
		@ApiImplicitParam(name = "resourceID", value = "资源Id", paramType = "query"),
		@ApiImplicitParam(name = "orderNum", value = "序号", paramType = "query"),
		@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
	})
	@PostMapping("/addRourceList")
	public JsonObject<Object> addClassResources(@ApiIgnore CourseResourceList courseResourceList,
			@RequestHeader(name = "authService.USERID") String userID, 
			@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName) {
		
		// Each entry is saved with its own service call. If getCourseResourceList returned null,
		// the for-each would throw NullPointerException before anything is saved.
		for (CourseResource courseResource : courseResourceList.getCourseResourceList()) {
			// 新增属性
			courseResource.setDownloadNum(0);// 默认下载次数为0
			// A new Date is taken for each item, so items in one batch can carry slightly
			// different creation times.
			courseResource.setCreateDate(new Date());// 默认当前时间
			courseResource.setCreateUser(userID);//创建人

			courseResourceService.addCourseResource(courseResource);
		}
	
		// Only the shared success constant is returned, so the caller does not get the saved
		// records back, unlike the single-add endpoint.
		return JsonSuccessObject.SUCCESS;
	}
	@ApiOperation("更新课程资料")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "courseResourceID", value = "课程资料ID", paramType = "query"),
			@ApiImplicitParam(name = "resourceTitle", value = "资源标题", paramType = "query"),
			@ApiImplicitParam(name = "resourceType", value = "资源类型", paramType = "query"),
			@ApiImplicitParam(name = "resourceSuffix", value = "资源后缀", paramType = "query"),
			@ApiImplicitParam(name = "size", value = "资源大小", paramType = "query"),
			@ApiImplicitParam(name = "resourceDesc", value = "资源描述", paramType = "query"),
			@ApiImplicitParam(name = "linkFileID", value = "关联文件ID", paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
			@ApiImplicitParam(name = "resourceID", value = "资源ID", paramType = "query"),
			@ApiImplicitParam(name = "downloadNum", value = "下载次数", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否有效", paramType = "query"),
			@ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
			@ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateCourseResource(@ApiIgnore CourseResource courseResource) {
		// Unlike creation, no defaults are applied, so the bound values reach the service exactly
		// as received.
		courseResourceService.updateCourseResource(courseResource);
		return new JsonSuccessObject(courseResource);
	}

	@ApiOperation("批量删除课程资料")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "课程资料ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteCourseResource(String[] ids) {

		// ids comes from repeated query parameters, so ?ids=a&ids=b produces a two-element array
		// passed in one call.
		courseResourceService.deleteCourseResource(ids);

		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据课程资料ID查询课程资料信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "courseResourceID", value = "课程资料ID", paramType = "path") })
	@GetMapping("/{courseResourceID}")
	public JsonObject<CourseResource> getCourseResource(@PathVariable("courseResourceID") String courseResourceID) {
		// The record is returned as loaded; its download counter changes only through
		// updateDownLoadNum.
		CourseResource courseResource = courseResourceService.getCourseResource(courseResourceID);

		return new JsonSuccessObject(courseResource);
	}

	@GetMapping
	@ApiOperation("分页查询课程资料信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchResourceTitle", value = "查询资源标题", paramType = "query"),
		@ApiImplicitParam(name = "searchResourceType", value = "查询资源类型", paramType = "query"),
		@ApiImplicitParam(name = "searchCourseID", value = "查询课程ID", paramType = "query"),
	})
	public JsonQueryObject<CourseResource> listCourseResource(@ApiIgnore CourseResourceQuery<CourseResource> query) {

		// The service reads the filters from the query. Setting the result back on that same query
		// lets JsonQueryObject return the rows together with the query's own fields.
		List<CourseResource> list = courseResourceService.listCourseResource(query);

		query.setResultList(list);

		return new JsonQueryObject(query);
	}
	/**
	 * Both endpoints are overloads named orderNum. Spring routes them by path, while the parameter
	 * type decides which moveToRow overload is called.
	 */
	@PutMapping("/orderByRow")
	@ApiOperation("修改排序到指定的行")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供",paramType = "query"),
		@ApiImplicitParam(name = "targetRow", value = "移动到的行数",paramType = "query"),
		@ApiImplicitParam(name = "sourceID", value = "要移动的数据主键",paramType = "query"),
	})
	public String orderNum(@RequestParam(name = "parentID",required = false)String parentID,int targetRow,String sourceID) {
		
		// targetRow is a primitive int, so a missing or non-numeric value fails binding before the
		// service runs. parentID is null when omitted.
		courseResourceService.moveToRow(parentID,targetRow,sourceID);
		// Returns a bare string instead of the JSON envelope used by the other endpoints.
		return "SUCCESS";
	
	}
	
	@PutMapping("/orderByID")
	@ApiOperation("修改排序到指定的记录位置")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供",paramType = "query"),
		@ApiImplicitParam(name = "targetID", value = "移动到行的记录ID",paramType = "query"),
		@ApiImplicitParam(name = "sourceID", value = "要移动的数据主键",paramType = "query"),
	})
	public String orderNum(@RequestParam(name = "parentID",required = false)String parentID,String targetID,String sourceID) {
		
		// The String targetID selects the moveToRow overload that positions by another record's ID
		// rather than by row number.
		courseResourceService.moveToRow(parentID,targetID,sourceID);
		return "SUCCESS";
		
	}
	@ApiOperation("下载次数增加1")
	@ApiImplicitParams({ @ApiImplicitParam(name = "courseResourceID", value = "共享资源ID", paramType = "query") })
	@PutMapping("/updateDownLoadNum")
	public JsonObject<Object> updateClassResource(@ApiIgnore String courseResourceID) {

		// The stored record is loaded, not request data, and it is that loaded object which is
		// passed to the update.
		CourseResource courseResource = courseResourceService.getCourseResource(courseResourceID);
		// A null count is treated as 0, so the first counted download stores 1. For example, a
		// stored 4 is saved as 5.
		if(courseResource.getDownloadNum() == null) {
			courseResource.setDownloadNum(0);
		}
		courseResource.setDownloadNum(courseResource.getDownloadNum()+1);
		
		courseResourceService.updateCourseResource(courseResource);
		
		// The response holds the incremented object, so the client sees the new count without a
		// second read.
		return new JsonSuccessObject(courseResource);
	}

	/**
	 * Runs the same logic as the paged list at the base path, reached through /open/list. Every
	 * subclass inherits it under its own prefix.
	 */
	@GetMapping("/open/list")
	@ApiOperation("分页查询课程资料信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchResourceTitle", value = "查询资源标题", paramType = "query"),
		@ApiImplicitParam(name = "searchResourceType", value = "查询资源类型", paramType = "query"),
		@ApiImplicitParam(name = "searchCourseID", value = "查询课程ID", paramType = "query"),
	})
	public JsonQueryObject<CourseResource> listCourseResourceOpen(@ApiIgnore CourseResourceQuery<CourseResource> query) {

		List<CourseResource> list = courseResourceService.listCourseResource(query);

		query.setResultList(list);

		return new JsonQueryObject(query);
	}
}
