package com.belvefen.pd.elearning.classes.classexam.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 班级考试
 */
@RestController
@RequestMapping("/mobile/classexam")
@Api(tags = "班级考试移动端接口")
public class ClassExamMobileController extends ClassExamPortalController{

}
