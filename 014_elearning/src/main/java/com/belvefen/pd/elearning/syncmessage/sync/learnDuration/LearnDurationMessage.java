/*
 * Carries one learning-duration sync record as LearnDurationReceiver deserializes it from JSON:
 * user, login, course and courseware identifiers, progress and pass flags, an hour figure, a
 * nested learningObject with duration, source type and terminal, and the current learn time. The
 * receiver reads only the user ID, course ID, current learn time and the nested source type and
 * terminal; the other values are carried but not read there. The class is a plain bean, and its
 * no-argument constructors and setters let Jackson fill it field by field.
 */
package com.belvefen.pd.elearning.syncmessage.sync.learnDuration;

public class LearnDurationMessage {
    private String userID;
    private String loginID;
    private String courseID;
    private String coursewareID;
    private String userCourseID;
    private Double learningCourseProgress;
    private Boolean coursePassed;
    private Double learningHour;
    /**
     * The field shares its name with the nested type; in a type position,
     * LearnDurationMessage.learningObject resolves to the type.
     */
    private learningObject learningObject;
    /**
     * This is a boxed Long so an absent JSON value stays null, and the receiver skips the whole
     * update when it is null.
     */
    private Long currentLearnTime;

    public LearnDurationMessage() {
    }

    /**
     * This overload builds a new nested object from raw values and stores it through the other
     * setter, replacing any earlier one.
     */
    public void setLearningObject(long duration, int sourceType, int terminal) {
        this.setLearningObject(new learningObject(duration, sourceType, terminal));
    }

    public String getUserID() {
        return userID;
    }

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

    public LearnDurationMessage.learningObject getLearningObject() {
        return learningObject;
    }

    public void setLearningObject(LearnDurationMessage.learningObject learningObject) {
        this.learningObject = learningObject;
    }

    public Boolean getCoursePassed() {
        return coursePassed;
    }

    public void setCoursePassed(Boolean coursePassed) {
        this.coursePassed = coursePassed;
    }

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

    public Long getCurrentLearnTime() {
        return currentLearnTime;
    }

    public void setCurrentLearnTime(Long currentLearnTime) {
        this.currentLearnTime = currentLearnTime;
    }


    /**
     * The class is static so Jackson can create it without an enclosing message instance, and its
     * no-argument constructor serves the same purpose.
     */
    public static class learningObject {
        private long duration;
        private int sourceType;
        private int terminal;

        public learningObject() {
        }

        public learningObject(long duration, int sourceType, int terminal) {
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
