/*
 * Serves every CourseResourceController endpoint unchanged under the /mobile/courseresource base
 * path, adding no code of its own.
 */
package com.belvefen.pd.elearning.course.vod.courseresource.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/courseresource")
@Api(tags = "课程资料")
public class MobileCourseResourceController
		extends CourseResourceController {

}
