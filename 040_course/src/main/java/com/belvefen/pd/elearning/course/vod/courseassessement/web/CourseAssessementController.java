/*
 * Exposes two read endpoints for course assessment. One asks CourseAssessementService whether a
 * given count of met conditions passes a course. The other returns a course model with its
 * assessment record attached, using two separate CourseService lookups: one for the course and one
 * for its assessment.
 */
package com.belvefen.pd.elearning.course.vod.courseassessement.web;

import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import com.belvefen.pd.elearning.course.vod.courseassessement.service.CourseAssessementService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/courseAssessement")
@Api(value = "课程考核")
public class CourseAssessementController {

    @Autowired
    private CourseAssessementService courseAssessementService;

    @Autowired
	private CourseService courseService;

    @GetMapping("/checkCoursePass")
    @ApiOperation(value = "检查是否通过")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query"),
			@ApiImplicitParam(name = "passNum", value = "达标条件个数", paramType = "query"),
    })
    public boolean checkCoursePass(String courseID,int passNum) {
        // True only when the course has an assessment record and passNum reaches its required
        // condition count.
        return courseAssessementService.checkCoursePass(courseID, passNum);
    }

	@GetMapping("/getCourseAssessement")
	@ApiOperation(value = "获取课程考核")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query")
	})
	public CourseModel getCourseAssessement(String courseID) {
		Course course = courseService.getCourse(courseID);
		// The model is built from the course first and then given the assessment, so the reply
		// carries both although they come from separate lookups.
		CourseModel courseModel = new CourseModel(course);
		// For a course with no assessment this may be null; it is set as it is, with no default.
		courseModel.setCourseAssessment(courseService.getCourseAssessmentByCourseID(courseID));
		return courseModel;
	}
}
