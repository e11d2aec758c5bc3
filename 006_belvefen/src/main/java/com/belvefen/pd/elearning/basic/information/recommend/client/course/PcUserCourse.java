/*
 * Holds a user's view of one course. Course data such as name, code, type, duration, rating, cover
 * image and linked exam sits in this class's own fields. The per-user enrolment data lives in an
 * embedded UserCourse and is reached through forwarding getters and setters. Callers therefore
 * read and write both kinds of value directly on this object, while the two kinds stay in separate
 * objects.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.course;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.Text;

import java.util.Date;

/**
 * Only part of UserCourse is exposed. Pass target, pass count, total learning duration, course
 * duration and the linked Course have no forwarding accessors here.
 */
public class PcUserCourse {

    /**
     * This object is created along with the instance, so the forwarding accessors never start on a
     * null target. It has package access and no accessor of its own, so code outside the package
     * reaches its values only through the forwarding methods.
     */
    UserCourse userCourse = new UserCourse();

    //课程学时长度
    private Long courseDuration;

    private Double courseLearningHour;

    /**
     * A config on this annotation names key courseID, table Course and column courseName. The
     * setter below does not apply it; it only stores the value it is given.
     */
    @Text(configs = {@Config( key="courseID",table="Course",column="courseName")})
    private String courseName;
    //课程编号
    private String courseCode;
    //课程类型
    private Integer courseType;
    //课程描述
    @Text(configs = {@Config( key="courseID",table="Course",column="courseIntroduction")})
    private String courseIntroduction;

    private String courseYear;
    //报名人数
    private Integer userNum;

    private Double evalScore;

    private String coverImage;

    //是否关联有考试
    private Integer isContainExam;

    //课程课件详情
    private CoursewareModel courseware;

    private String examID;

    private String paperID;

    private Integer isJoinExam;

    private String examName;

    private String collectionID;

    private String learningDurationYear;

    private Integer contentType;


    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public Integer getIsContainExam() {
        return isContainExam;
    }

    public void setIsContainExam(Integer isContainExam) {
        this.isContainExam = isContainExam;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public Integer getIsJoinExam() {
        return isJoinExam;
    }

    public void setIsJoinExam(Integer isJoinExam) {
        this.isJoinExam = isJoinExam;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public String getCourseYear() {
        return courseYear;
    }

    public void setCourseYear(String courseYear) {
        this.courseYear = courseYear;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    /**
     * Reads this class's own courseDuration, not the courseDuration held in the embedded
     * UserCourse. That one has no forwarding accessor, so the two values can differ.
     */
    public Long getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(Long courseDuration) {
        this.courseDuration = courseDuration;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public CoursewareModel getCourseware() {
        return courseware;
    }

    public void setCourseware(CoursewareModel courseware) {
        this.courseware = courseware;
    }

    /**
     * From here to setSourceID, each accessor forwards to the embedded UserCourse. A value set
     * here is what that UserCourse's getter returns, and nothing is stored on this object itself.
     */
    public String getUserCourseID() {
        return userCourse.getUserCourseID();
    }

    public void setUserCourseID(String userCourseID) {
        userCourse.setUserCourseID(userCourseID);
    }

    public String getCourseID() {
        return userCourse.getCourseID();
    }

    public void setCourseID(String courseID) {
        userCourse.setCourseID(courseID);
    }

    public String getUserID() {
        return userCourse.getUserID();
    }

    public void setUserID(String userID) {
        userCourse.setUserID(userID);
    }

    public String getUserName() {
        return userCourse.getUserName();
    }

    public void setUserName(String userName) {
        userCourse.setUserName(userName);
    }

    /**
     * Returns the same Date reference that UserCourse holds, so changing it in place also changes
     * the enrolment record.
     */
    public Date getJoinDate() {
        return userCourse.getJoinDate();
    }

    public void setJoinDate(Date joinDate) {
        userCourse.setJoinDate(joinDate);
    }

    public Integer getPassState() {
        return userCourse.getPassState();
    }

    public void setPassState(Integer passState) {
        userCourse.setPassState(passState);
    }

    public Date getPassDate() {
        return userCourse.getPassDate();
    }

    public void setPassDate(Date passDate) {
        userCourse.setPassDate(passDate);
    }

    /**
     * Stored in UserCourse as a Double with no range check, so whatever value a caller sets comes
     * back unchanged.
     */
    public Double getLearningProgress() {
        return userCourse.getLearningProgress();
    }

    public void setLearningProgress(Double learningProgress) {
        userCourse.setLearningProgress(learningProgress);
    }

    /**
     * learningDuration (a Long) and learningHour (a Double) are separate values in UserCourse.
     * Setting one does not update the other.
     */
    public Long getLearningDuration() {
        return userCourse.getLearningDuration();
    }

    public void setLearningDuration(Long learningDuration) {
        userCourse.setLearningDuration(learningDuration);
    }

    public Double getLearningHour() {
        return userCourse.getLearningHour();
    }

    public void setLearningHour(Double learningHour) {
        userCourse.setLearningHour(learningHour);
    }

    public Integer getState() {
        return userCourse.getState();
    }

    public void setState(Integer state) {
        userCourse.setState(state);
    }

    public Integer getSourceType() {
        return userCourse.getSourceType();
    }

    public void setSourceType(Integer sourceType) {
        userCourse.setSourceType(sourceType);
    }

    public String getSourceID() {
        return userCourse.getSourceID();
    }

    public void setSourceID(String sourceID) {
        userCourse.setSourceID(sourceID);
    }

    /**
     * Kept on this object, apart from the forwarded getLearningHour value in UserCourse. No code
     * here derives one from the other.
     */
    public Double getCourseLearningHour() {
        return courseLearningHour;
    }

    public void setCourseLearningHour(Double courseLearningHour) {
        this.courseLearningHour = courseLearningHour;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Double getEvalScore() {
        return evalScore;
    }

    public void setEvalScore(Double evalScore) {
        this.evalScore = evalScore;
    }

    public String getLearningDurationYear() {
        return learningDurationYear;
    }

    public void setLearningDurationYear(String learningDurationYear) {
        this.learningDurationYear = learningDurationYear;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }
}
