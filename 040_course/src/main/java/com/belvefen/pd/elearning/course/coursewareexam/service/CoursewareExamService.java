/*
 * Declares create, read, update and delete for courseware exam links. It also declares calls that
 * sync exam users for a courseware, for a courseware and exam, or by adding or removing the given
 * user IDs. Two lookups go from a courseware to its exam IDs and from an exam back to its
 * courseware ID.
 */
package com.belvefen.pd.elearning.course.coursewareexam.service;

import java.util.List;

public interface CoursewareExamService {
    void addCoursewareExam(CoursewareExam coursewareExam);
    void updateCoursewareExam(CoursewareExam coursewareExam);
    void deleteCoursewareExam(String[] ids);
    CoursewareExam getCoursewareExam(String id);
    List<CoursewareExam> listCoursewareExam(CoursewareExamQuery query);
    void syncCoursewareExamUser(String coursewareID);
    void syncCoursewareExamUser(String coursewareID,String examID);
    void syncAddCoursewareExamUser(String coursewareID, String[] userIds);
    void syncDelCoursewareExamUser(String coursewareID, String[] userIds);
    String[] listCoursewareExamId(String coursewareID);
    String getCoursewareIDByExamID(String examID);
}

