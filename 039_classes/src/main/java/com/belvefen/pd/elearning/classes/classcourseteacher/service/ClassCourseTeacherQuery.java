/*
 * Search criteria for listing class course teachers, passed whole to
 * ClassCourseTeacherDao.getClassCourseTeacherList. It adds a teacher name, a class id and a course
 * name filter to the inherited Query. These are plain getters and setters with no defaults, so
 * each filter starts as null.
 */
package com.belvefen.pd.elearning.classes.classcourseteacher.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 
 * @Title: ClassCourseTeacherQuery.java 
 * @Description: 班级课程教师
 */
public class ClassCourseTeacherQuery<ClassCourseTeacher> extends Query<ClassCourseTeacher>{

    //教师姓名
    private String searchTeacherName;
    //班级ID
    private String searchClassID;
    //课程名称
    private String searchCourseName;

    public String getSearchCourseName() {
        return searchCourseName;
    }

    public void setSearchCourseName(String searchCourseName) {
        this.searchCourseName = searchCourseName;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String getSearchTeacherName() {
        return searchTeacherName;
    }

    public void setSearchTeacherName(String searchTeacherName) {
        this.searchTeacherName = searchTeacherName;
    }
}
