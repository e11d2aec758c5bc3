/*
 * Serves every inherited comment handler a second time under the portal path and adds nothing of
 * its own.
 */
package com.belvefen.pd.elearning.course.comment.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/coursecomment")
@Api(tags="前台评论")
public class PcCourseCommentController extends CourseCommentController{
	
	
	

}
