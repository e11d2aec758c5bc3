/*
 * Serves the inherited portal teacher listing under the mobile prefix, because Spring maps
 * inherited handlers beneath this class's own path.
 */
package com.belvefen.pd.elearning.course.vod.courseteacher.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/open/courseteacher")
@Api(value = "移动端课程教师管理")
public class MobileCourseTeacherController extends PcCourseTeacherController {
}
