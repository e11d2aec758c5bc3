/*
 * Holds one course's pass rules: the required learning-duration and exercise-correct percentages,
 * an exam-pass setting, and how many conditions must be met. It is plain data with no checks, so
 * any field may be null.
 */
package com.belvefen.pd.elearning.course.vod.courseassessement.service;

public class CourseAssessement {
    //完成学习时长(课件)
    private Integer durationPercent;
    //完成题库练习总题
    private Integer exerciseRightPercent;
    // 考试达标
    private Integer examPass;
    // 达标条件个数
    private Integer passConditionNum;

    /**
     * Identifies the course these rules belong to.
     */
    private String courseID;


    public void setDurationPercent(Integer durationPercent) {
        this.durationPercent = durationPercent;
    }

    public Integer getDurationPercent() {
        return durationPercent;
    }

    public void setExerciseRightPercent(Integer exerciseRightPercent) {
        this.exerciseRightPercent = exerciseRightPercent;
    }

    public Integer getExerciseRightPercent() {
        return exerciseRightPercent;
    }


    public Integer getExamPass() {
        return examPass;
    }

    public void setExamPass(Integer examPass) {
        this.examPass = examPass;
    }

    public void setPassConditionNum(Integer passConditionNum) {
        this.passConditionNum = passConditionNum;
    }

    public Integer getPassConditionNum() {
        return passConditionNum;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getCourseID() {
        return courseID;
    }
}
