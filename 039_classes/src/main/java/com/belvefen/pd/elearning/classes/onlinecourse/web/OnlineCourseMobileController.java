/*
 * Serves the inherited portal course listing under /mobile/onlineCourse, with the same
 * header-supplied user ID and service call as the portal path.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/onlineCourse")
@Api(tags = "班级在线课程移动端")
public class OnlineCourseMobileController extends OnlineCoursePortalController {

}
