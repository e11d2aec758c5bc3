package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 移动端：师资推荐
 *
 */
@RestController
@RequestMapping(value = { "/mobile/teacherRecommend" })
@Api(value = "师资推荐移动端")
public class TeacherRecommendMobileController extends PCTeacherRecommendController {

}
