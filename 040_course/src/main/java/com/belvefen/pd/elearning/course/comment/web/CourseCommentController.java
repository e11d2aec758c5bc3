/*
 * Workbench REST endpoints for course comments: create, batch delete, full update, audit, reply,
 * filtered list and single fetch. Each one hands off to CourseCommentService and wraps the result
 * in a JSON success object. Entities and queries bind from request parameters, not from a JSON
 * body. Audit and reply read, modify and write: they load the stored comment, change one or two
 * fields, then pass the whole object to the update. The portal controller inherits this class, so
 * every handler here is also served under its path.
 */
package com.belvefen.pd.elearning.course.comment.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.course.comment.service.CourseComment;
import com.belvefen.pd.elearning.course.comment.service.CourseCommentQuery;
import com.belvefen.pd.elearning.course.comment.service.CourseCommentService;
import com.belvefen.pd.elearning.course.comment.web.model.CourseCommentModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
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
@RequestMapping("/workbench/coursecomment")
@Api(tags = "课程评论管理")
public class CourseCommentController {
	
	@Autowired
	private CourseCommentService courseCommentService;
	
	/**
	 * The author comes from the authService headers, so any userID or userName sent as a parameter
	 * is replaced. The user name header holds Base64 text; invalid Base64 makes the decoder throw
	 * IllegalArgumentException before anything is saved.
	 */
	@PostMapping
    @ApiOperation("新增课程评论")
	@ApiImplicitParams({
        @ApiImplicitParam(name="commentDesc", value = "评论内容", paramType="query"),
        @ApiImplicitParam(name="courseID", value = "课程ID", paramType="query"),
	})
	public JsonObject<CourseComment> addCourseComment(@ApiIgnore @Valid CourseComment courseComment,
			@ApiParam(name="authService.USERID",value="用户ID",required=true)@RequestHeader(name="authService.USERID") String userId,
			@ApiParam(name="authService.USERNAME",value="学员名称",required=true,defaultValue="YWRtaW4=")@RequestHeader(name="authService.USERNAME") String userName
			){
		courseComment.setUserName(new String(Base64.getDecoder().decode(userName)));
		courseComment.setUserID(userId);
		courseCommentService.saveCourseComment(courseComment);
		return new JsonSuccessObject<CourseComment>(courseComment);
	}
	
	/**
	 * IDs bind from a repeated query parameter. For example, courseCommentIDs=a&courseCommentIDs=b
	 * gives a two-element array, which reaches the mapper in a single call.
	 */
	@DeleteMapping
    @ApiOperation("删除课程评论")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "courseCommentIDs", value = "课程评论编码数组", paramType="query", required = true, allowMultiple = true)
    })
    public JsonObject<Object> deleteCourseComment(String[] courseCommentIDs){
		courseCommentService.deleteCourseComment(courseCommentIDs);
        return new JsonSuccessObject();
    }
	
	/**
	 * Binds the whole comment from parameters and checks only the constraints in the Update group.
	 * Fields the request does not send stay null on the object handed to the update.
	 */
	@PutMapping
    @ApiOperation("修改课程评论")
	@ApiImplicitParams({
        @ApiImplicitParam(name="courseCommentID", value = "课程评论ID", paramType="query"),
        @ApiImplicitParam(name="commentDesc", value = "评论内容", paramType="query"),
        @ApiImplicitParam(name="createDate", value = "创建时间", paramType="query"),
        @ApiImplicitParam(name="state", value = "状态0待审核、1已通过、2未通过", paramType="query"),
        @ApiImplicitParam(name="relayDesc", value = "评论回复", paramType="query"),
        @ApiImplicitParam(name="relayDate", value = "回复时间", paramType="query"),
	})
	public JsonObject<Object> updateCourseComment(@Validated(ValidGroups.Update.class) CourseComment courseComment){
		courseCommentService.updateCourseComment(courseComment);
		return new JsonSuccessObject(courseComment);
	}
	
	@PutMapping("/auditcomment")
    @ApiOperation("课程评论审核")
	@ApiImplicitParams({
        @ApiImplicitParam(name="courseCommentID", value = "课程评论ID", paramType="query"),
        @ApiImplicitParam(name="state", value = "状态0待审核、1已通过、2未通过", paramType="query"),
	})
	public JsonObject<Object> auditCourseComment(@RequestParam("courseCommentID") String courseCommentID,
			@RequestParam("state") Integer state){
		// Loading first means the object passed to the update keeps the stored values of every
		// other field, with only the state replaced.
		CourseComment courseComment = courseCommentService.getCourseComment(courseCommentID);
		courseComment.setState(state);
		courseCommentService.updateCourseComment(courseComment);
		return new JsonSuccessObject(courseComment);
	}
	
	@PutMapping("/replycomment")
    @ApiOperation("课程评论回复")
	@ApiImplicitParams({
        @ApiImplicitParam(name="courseCommentID", value = "课程评论ID", paramType="query"),
        @ApiImplicitParam(name="relayDesc", value = "评论回复", paramType="query"),
	})
	public JsonObject<Object> replyCourseComment(@RequestParam("courseCommentID") String courseCommentID,
			@RequestParam("relayDesc") String relayDesc){
		CourseComment courseComment = courseCommentService.getCourseComment(courseCommentID);
		courseComment.setRelayDesc(relayDesc);
		// The reply time comes from the server clock and overwrites any earlier reply date along
		// with the text.
		courseComment.setRelayDate(new Date());
		courseCommentService.updateCourseComment(courseComment);
		return new JsonSuccessObject(courseComment);
	}

	
	@GetMapping
	@ApiOperation("分页查询课程评论列表")
	@ApiImplicitParams({
        @ApiImplicitParam(name="queryCourseName",value="查询条件-课程名称",paramType="query"),
        @ApiImplicitParam(name="queryUserName",value="查询条件-学员名称",paramType="query"),
        @ApiImplicitParam(name="queryState",value="查询条件-状态",paramType="query"),
        @ApiImplicitParam(name="queryStartDate",value="查询条件-查询起始时间",paramType="query"),
        @ApiImplicitParam(name="queryEndDate",value="查询条件-查询结束时间",paramType="query"),
	})
	public JsonQueryObject<CourseCommentModel> listCourseComment(@ApiIgnore CourseCommentQuery query){
		// The rows are stored back on the query, so the response is built from one object that
		// holds both the filters and the results.
		List<CourseCommentModel> courseCommentList = courseCommentService.listCourseComment(query);
		query.setResultList(courseCommentList);
		return new JsonQueryObject<CourseCommentModel>(query);
	}
	
	 @GetMapping("/{courseCommentID}")
	 @ApiOperation("根据课程评论编码查询课程评论")
	 @ApiImplicitParams({
        @ApiImplicitParam(name = "courseCommentID", value = "课程评论编码", paramType="path", required = true)
	 })
	 public JsonObject<CourseComment> getCourseComment(@PathVariable("courseCommentID")String courseCommentID){
	    	// MyBatis returns null for a single-row select that finds nothing, so an unknown ID
	    	// yields a success response wrapping null.
	    	CourseComment courseComment = courseCommentService.getCourseComment(courseCommentID);
	    	return new JsonSuccessObject<CourseComment>(courseComment);
	}
	 
}
