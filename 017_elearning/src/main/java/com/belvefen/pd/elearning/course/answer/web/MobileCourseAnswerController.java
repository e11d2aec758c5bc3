/*
 * Exposes every handler of PcCourseAnswerController again under /mobile/courseAnswer, unchanged.
 */
package com.belvefen.pd.elearning.course.answer.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/courseAnswer")
@Api(tags = "移动端课程答疑")
public class MobileCourseAnswerController extends PcCourseAnswerController {

}
