/*
 * Decides whether a course is passed by comparing the caller's count of met conditions with the
 * course's required count, which it loads through CourseService.
 */
package com.belvefen.pd.elearning.course.vod.courseassessement.service.impl;

import com.belvefen.pd.elearning.course.vod.course.service.CourseAssessment;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.courseassessement.service.CourseAssessementService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseAssessementServiceImpl implements CourseAssessementService {
    
    @Autowired
    private CourseService courseService;

    @Override
    public boolean checkCoursePass(String courseID, int passNum) {
        CourseAssessment courseAssessement = courseService.getCourseAssessmentByCourseID(courseID);
        // A course with no assessment record is never passed, whatever the count.
        if(courseAssessement == null) {
            return false;
        }
        // Reaching or exceeding the required number passes: with 2 required, passNum 2 or 3 gives
        // true and 1 gives false.
        if( passNum >=courseAssessement.getPassConditionNum()){
            return true;
        }
        return false;
    }
}
