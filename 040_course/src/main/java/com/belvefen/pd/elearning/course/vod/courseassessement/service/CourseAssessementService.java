/*
 * Contract for deciding whether a count of met conditions passes a course.
 */
package com.belvefen.pd.elearning.course.vod.courseassessement.service;

public interface CourseAssessementService {
    //传入完成情况判断是否达标
    boolean checkCoursePass(String courseID,int passNum);
}
