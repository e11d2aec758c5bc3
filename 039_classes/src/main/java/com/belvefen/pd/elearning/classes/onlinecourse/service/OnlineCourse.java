/*
 * Holds one online course assigned to a class: the row id, class and course ids, course name,
 * place in the class order, creation date and enable flag, plus the full course record and
 * elective and compulsory counts. Compare a course type with COURSE_TYPE_OPT.equals(type), which
 * gives false instead of throwing when the type is null.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Course;
import java.util.Date;

/**
 * Value object of its callers: the fields they read and set.
 */
public class OnlineCourse {

    /** Course type of the course service: 1 elective, 2 compulsory. */
    public static final Integer COURSE_TYPE_OPT = 1;

    /**
     * orderNum is a nullable Integer, so sorting rows by it with unboxing throws
     * NullPointerException on a row that has no order.
     */
    private Integer orderNum;
    /**
     * The nested course and the flat courseID and courseName are set independently, so filling one
     * does not fill the others.
     */
    private Course course;
    private String courseID;
    private String onlineCourseID;
    private String classID;
    private String courseName;
    private Date createDate;
    private Integer isEnable;
    /**
     * optCourseNum and reqCourseNum are separate counts held beside the row, and nothing here
     * computes them from the course.
     */
    private Integer optCourseNum;
    private Integer reqCourseNum;

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getOnlineCourseID() {
        return onlineCourseID;
    }

    public void setOnlineCourseID(String onlineCourseID) {
        this.onlineCourseID = onlineCourseID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getOptCourseNum() {
        return optCourseNum;
    }

    public void setOptCourseNum(Integer optCourseNum) {
        this.optCourseNum = optCourseNum;
    }

    public Integer getReqCourseNum() {
        return reqCourseNum;
    }

    public void setReqCourseNum(Integer reqCourseNum) {
        this.reqCourseNum = reqCourseNum;
    }
}
