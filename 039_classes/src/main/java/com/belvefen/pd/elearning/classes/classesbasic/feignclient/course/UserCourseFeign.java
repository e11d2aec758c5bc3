/*
 * A flattened view of a user's course record as exchanged with the course service, adding
 * course-level figures such as duration, learning hours, course type and display years. Most
 * values sit in the class's own fields, but the join date is forwarded to an embedded UserCourse,
 * so the class mixes direct storage with delegation.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.course;

import java.util.Date;

public class UserCourseFeign {
    /**
     * Each instance creates its own UserCourse on construction. Only its joinDate is used here, so
     * its other fields stay at their defaults and never reflect this object's own courseID, userID
     * or passState.
     */
    UserCourse userCourse = new UserCourse();

    /**
     * 用户课程ID
     */
    private String userCourseID;
    /**
     * 课程ID
     */
    private String courseID;

    /**
     * 学员id
     */
    private String userID;

    /**
     * 是否完成
     */
    private Integer passState;

    private Long learningDuration;

    /**
     * 学习时间（年）（根据查询条件中的学习时间进行展示）
     */
    private String learningDurationYear;

    /**
     * 加入时间（年）（根据查询条件中的课程时间进行展示）
     */
    private String courseYear;
    /**
     *课程时长（分钟）
     */
    private Long courseDuration;

    /**
     * 课程学时（在课程模块的学习规则中维护）
     */
    private Double courseLearningHour;

    /**
     * 课程类型（在课程维护时选择）
     */
    private Integer courseType;

    /**
     * getJoinDate and setJoinDate forward to the embedded UserCourse, so the date lives there
     * rather than in a field of this class. Code in the same package that replaces the userCourse
     * field therefore also replaces the join date seen here.
     */
    public Date getJoinDate() {
        return userCourse.getJoinDate();
    }

    public void setJoinDate(Date joinDate) {
        userCourse.setJoinDate(joinDate);
    }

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

    public Integer getPassState() {
        return passState;
    }

    public void setPassState(Integer passState) {
        this.passState = passState;
    }

    public Long getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDuration(Long learningDuration) {
        this.learningDuration = learningDuration;
    }

    public Long getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(Long courseDuration) {
        this.courseDuration = courseDuration;
    }

    public Double getCourseLearningHour() {
        return courseLearningHour;
    }

    public void setCourseLearningHour(Double courseLearningHour) {
        this.courseLearningHour = courseLearningHour;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public String getCourseYear() {
        return courseYear;
    }

    public void setCourseYear(String courseYear) {
        this.courseYear = courseYear;
    }

    /**
     * courseYear and learningDurationYear are kept as strings and are not derived here from
     * joinDate or learningDuration.
     */
    public String getLearningDurationYear() {
        return learningDurationYear;
    }

    public void setLearningDurationYear(String learningDurationYear) {
        this.learningDurationYear = learningDurationYear;
    }
}
