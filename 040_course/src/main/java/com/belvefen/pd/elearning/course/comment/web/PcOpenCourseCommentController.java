/*
 * Open portal endpoint that lists a course's comments for display and works without the user
 * header. The optional header only decides which comments are flagged as the caller's own. It
 * delegates to the service's portal list, which also attaches author details from the user
 * service.
 */
package com.belvefen.pd.elearning.course.comment.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.comment.service.CourseCommentQuery;
import com.belvefen.pd.elearning.course.comment.service.CourseCommentService;
import com.belvefen.pd.elearning.course.comment.web.model.CourseCommentModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/coursecomment")
@Api(tags="前台open评论")
public class PcOpenCourseCommentController{
	
	@Autowired
	private CourseCommentService courseCommentService;
	
	@GetMapping("/commentlist")
    @ApiOperation("pc分页查询课程评论")
    @ApiImplicitParams({
        @ApiImplicitParam(name="queryCourseID",value="课程ID",paramType="query", required = true),
        @ApiImplicitParam(name="queryHot",value="最热排序", paramType="query"),
    })
    public JsonQueryObject<CourseCommentModel> commentlist(@ApiIgnore CourseCommentQuery<CourseCommentModel> query,
    		@ApiParam(name="authService.USERID",value="用户ID",required=false)@RequestHeader(name="authService.USERID",required=false) String userId){
    	// Replaces any queryUserID bound from parameters with the header value. When the header is
    	// absent this sets null, so no comment is marked as mine.
    	query.setQueryUserID(userId);
        List<CourseCommentModel> courseCommentList = courseCommentService.listPcCourseComment(query);
		// The rows are stored on the query, so the response is built from one object holding both
		// filters and results.
		query.setResultList(courseCommentList);
		return new JsonQueryObject<CourseCommentModel>(query);
    }
	
	
	
}
