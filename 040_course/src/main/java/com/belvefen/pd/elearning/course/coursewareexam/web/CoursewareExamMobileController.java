package com.belvefen.pd.elearning.course.coursewareexam.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 课件考试移动端接口
 */
@RestController
@RequestMapping("/mobile/coursewarexam")
@Api(tags="课件考试移动端接口")
public class CoursewareExamMobileController extends CoursewareExamPortalController{
	
}
