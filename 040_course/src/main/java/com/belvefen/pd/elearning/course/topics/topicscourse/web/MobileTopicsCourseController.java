package com.belvefen.pd.elearning.course.topics.topicscourse.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 移动端专题课程 Controller，复用门户端的接口
 */
@RestController
@RequestMapping("/mobile/open/topicscourse")
@Api(tags = "专题课程")
public class MobileTopicsCourseController extends PCTopicsCourseController {

}
