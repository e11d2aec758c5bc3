/*
 * Spring application event that carries one learning action. It holds who acted (user and login
 * id), what was studied (course, courseware, user-course record) and the outcome (progress, passed
 * flag, pending hours, and a learning object with duration, source type and terminal). The
 * constructor fixes the identifying fields and uses the user id as the event source. The other
 * fields stay null until a setter fills them. Their boxed types let listeners tell an unset value
 * from zero or false.
 */
package com.belvefen.pd.elearning.course.event;

import java.io.Serializable;

import org.springframework.context.ApplicationEvent;

/**
 * 学习事件
 */
public class LearningEvent extends ApplicationEvent {
    private static final long serialVersionUID = 7683167250662681318L;
    //用户ID
    private String userID;
    private String loginID;
    //课程ID
    private String courseID;
    //课件ID
    private String coursewareID;
    //用户课程信息ID
    private String userCourseID;
    //学习课程进度
    private Double learningCourseProgress;
    //课程是否通过
    private Boolean coursePassed;
    //课程待归档学时
    private Double learningHour;
    //学习对象
    private learningObject learningObject;

    private String sourceID;

    private Long currentLearnTime;

    public LearningEvent(String userID,String loginID,String courseID,String coursewareID) {
        // EventObject rejects a null source, so userID must not be null here; getSource returns
        // this same string.
        super(userID);
        this.userID = userID;
        this.loginID= loginID;
        this.courseID = courseID;
        this.coursewareID = coursewareID;
    }

    /**
     * Convenience overload that wraps the three primitive values in a new learningObject and
     * replaces any earlier one.
     */
    public void setLearningObject(long duration,int sourceType,int terminal){
        this.setLearningObject(new learningObject(duration,sourceType,terminal));
    }
    public String getUserID() {
        return userID;
    }

    /**
     * This changes only the field; the event source set in the constructor keeps the original id.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getCoursewareID() {
        return coursewareID;
    }

    public void setCoursewareID(String coursewareID) {
        this.coursewareID = coursewareID;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public learningObject getLearningObject() {
        return learningObject;
    }

    public void setLearningObject(learningObject learningObject) {
        this.learningObject = learningObject;
    }

    public Boolean getCoursePassed() { return coursePassed; }

    public void setCoursePassed(Boolean coursePassed) { this.coursePassed = coursePassed; }

    public Double getLearningHour() {
        return learningHour;
    }

    public void setLearningHour(Double learningHour) {
        this.learningHour = learningHour;
    }

    public Double getLearningCourseProgress() {
        return learningCourseProgress;
    }

    public void setLearningCourseProgress(Double learningCourseProgress) {
        this.learningCourseProgress = learningCourseProgress;
    }

    public String getUserCourseID() {
        return userCourseID;
    }

    public void setUserCourseID(String userCourseID) {
        this.userCourseID = userCourseID;
    }

    public String getSourceID() {
        return sourceID;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public Long getCurrentLearnTime() {
        return currentLearnTime;
    }

    public void setCurrentLearnTime(Long currentLearnTime) {
        this.currentLearnTime = currentLearnTime;
    }

    /**
     * 学习对象-时长+来源+终端
     */
    public static class learningObject implements Serializable{
        /**
         * The event is Serializable through EventObject and holds this as a field, so this class
         * must be Serializable too.
         */
        private static final long serialVersionUID = 8698184947376579526L;
        //学习时长
        private long duration;
        //学习来源
        private int sourceType;
        //学习终端
        private int terminal;

        /**
         * Primitive fields mean duration, source type and terminal are never null and default to
         * zero only if a setter stores zero.
         */
        public learningObject(long duration, int sourceType,int terminal){
            this.duration = duration;
            this.sourceType = sourceType;
            this.terminal = terminal;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getTerminal() {
            return terminal;
        }

        public void setTerminal(int terminal) {
            this.terminal = terminal;
        }
    }

}
