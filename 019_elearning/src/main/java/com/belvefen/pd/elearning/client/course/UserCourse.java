/*
 * Links one user to one course and carries that enrolment's join and pass dates, progress, pass
 * and general state, and learning hours. The plain IDs sit beside the optional nested Course and
 * PcUserCourse objects, and nothing here keeps courseID in step with course, so whoever fills this
 * object sets both. Each setter stores its value as given.
 */
package com.belvefen.pd.elearning.client.course;

import java.util.Date;

/**
 * A course of a user with its progress and hours.
 */
public class UserCourse {
    /**
     * Own key of this user-to-course link, separate from courseID and userID.
     */
    private String userCourseID;
    private String courseID;
    private String userID;
    private String userName;
    /**
     * Dates are mutable java.util.Date objects, and the getters hand out the stored instance
     * itself.
     */
    private Date joinDate;
    /**
     * Boxed Double and Integer fields stay null until set, so unboxing a getter result without a
     * null check can throw.
     */
    private Double learningProgress;
    private Integer passState;
    private Date passDate;
    private Integer state;
    private Double learningHour;
    /**
     * Nested objects are optional and stay null unless a caller sets them.
     */
    private Course course;
    private PcUserCourse pcUserCourse;

    public String getUserCourseID() {
        return userCourseID;
    }

    public void setUserCourseID(String userCourseID) {
        this.userCourseID = userCourseID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(Date joinDate) {
        this.joinDate = joinDate;
    }

    public Double getLearningProgress() {
        return learningProgress;
    }

    public void setLearningProgress(Double learningProgress) {
        this.learningProgress = learningProgress;
    }

    public Integer getPassState() {
        return passState;
    }

    public void setPassState(Integer passState) {
        this.passState = passState;
    }

    public Date getPassDate() {
        return passDate;
    }

    public void setPassDate(Date passDate) {
        this.passDate = passDate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Double getLearningHour() {
        return learningHour;
    }

    public void setLearningHour(Double learningHour) {
        this.learningHour = learningHour;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public PcUserCourse getPcUserCourse() {
        return pcUserCourse;
    }

    public void setPcUserCourse(PcUserCourse pcUserCourse) {
        this.pcUserCourse = pcUserCourse;
    }
}
