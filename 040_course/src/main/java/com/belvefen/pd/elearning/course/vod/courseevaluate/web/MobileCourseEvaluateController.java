/*
 * Serves the same evaluation endpoints under /mobile/courseevaluate by inheriting every handler
 * from the portal controller unchanged.
 */
package com.belvefen.pd.elearning.course.vod.courseevaluate.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/courseevaluate")
@Api("移动端课程评价")
public class MobileCourseEvaluateController extends CourseEvaluateController {

}
