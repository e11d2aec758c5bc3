/*
 * Lists the course, teacher, courseware, timing and assessment lookups that other parts of the
 * course module call. It has no Feign annotations, and CourseFeignClientImpl answers it
 * in-process.
 */
package com.belvefen.pd.elearning.course.client.course;

import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;

import java.util.Map;

public interface CourseFeignClient {


    CourseTeacherResultModel listCourseTeacher(String[] courseIDs);


    ListCourseResultModel listCourse(String[] courseIDs);


    CoursewareResultModel getCoursewareModel(String Id);

    /**
     * The implementation passes these IDs to listCoursewareWithType as courseware IDs.
     */
    CoursewareListResultModel listCourseware(String[] courseIDs);


    Map<String,Object> getCourseTime(String courseID);

    boolean checkCoursePass(String courseID,int time);

    CourseModel getCourseAssessement(String courseID);

    String getCourseByExamID(String examID);

    String getExamIDByCourseID(String courseID);

}
