/*
 * Serves the inherited handlers of PcCourseController under the /mobile/open/course path, adding
 * no endpoints of its own.
 */
package com.belvefen.pd.elearning.course.vod.course.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/open/course")
@Api("移动端课程信息")
public class MobileCourseController extends PcCourseController {


}
