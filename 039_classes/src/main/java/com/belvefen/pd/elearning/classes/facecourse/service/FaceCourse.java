/*
 * Holds a face-to-face course: its id, name, creator, creation date, enable flag and its teachers.
 */
package com.belvefen.pd.elearning.classes.facecourse.service;

import java.util.Date;
import java.util.List;

/**
 * Value object of its callers: the fields they read and set.
 */
public class FaceCourse {

    private String faceCourseID;
    private String courseName;
    /**
     * Teachers are held twice, as the list faceCourseTeacher and the array teacherList. Each
     * setter stores its own value independently, so setting one leaves the other unchanged, and
     * each caller decides which one it reads.
     */
    private List<FaceCourseTeacher> faceCourseTeacher;
    private FaceCourseTeacher[] teacherList;
    private Date createDate;
    private String createUserID;
    /**
     * isEnable is a nullable Integer. A comparison such as isEnable == 1 unboxes it and throws
     * NullPointerException when it is unset.
     */
    private Integer isEnable;

    public String getFaceCourseID() {
        return faceCourseID;
    }

    public void setFaceCourseID(String faceCourseID) {
        this.faceCourseID = faceCourseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public List<FaceCourseTeacher> getFaceCourseTeacher() {
        return faceCourseTeacher;
    }

    public void setFaceCourseTeacher(List<FaceCourseTeacher> faceCourseTeacher) {
        this.faceCourseTeacher = faceCourseTeacher;
    }

    public FaceCourseTeacher[] getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(FaceCourseTeacher[] teacherList) {
        this.teacherList = teacherList;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserID() {
        return createUserID;
    }

    public void setCreateUserID(String createUserID) {
        this.createUserID = createUserID;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }
}
