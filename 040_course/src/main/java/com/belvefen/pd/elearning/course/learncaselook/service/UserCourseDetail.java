/*
 * Row model for one course a user is taking, combining course data, learned hours, pass status and
 * exam results. setExamInfo fills only the exam fields from an ExamineePaper. Everything else,
 * including passState and passDate, comes through plain setters.
 */
package com.belvefen.pd.elearning.course.learncaselook.service;

import com.belvefen.pd.elearning.course.client.exam.ExamineePaper;

import java.util.Date;

/**
 * 用户学习课程相关信息
 */
public class UserCourseDetail {
    /**
     * 课程ID
     */
    private String courseId;
    /**
     * setExamInfo doesn't fill this field; it is set only through its setter.
     */
    private String examId;
    /**
     * 课程名称
     */
    private String courseName;
    /**
     * 学时
     */
    private Double learnDuration;
    /**
     * 开始日期
     */
    private Date joinDate;
    /**
     * 是否合格
     */
    private String passState;
    /**
     * 通过日期
     */
    private Date passDate;
    /**
     * 是否参考
     */
    private String examState;
    /**
     * 得分
     */
    private Double source;

    public Double getLearnDuration() {
        return learnDuration;
    }

    public void setLearnDuration(Double learnDuration) {
        this.learnDuration = learnDuration;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Date getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(Date joinDate) {
        this.joinDate = joinDate;
    }

    public String getPassState() {
        return passState;
    }

    public void setPassState(String passState) {
        this.passState = passState;
    }

    public Date getPassDate() {
        return passDate;
    }

    public void setPassDate(Date passDate) {
        this.passDate = passDate;
    }

    public String getExamState() {
        return examState;
    }

    public void setExamState(String examState) {
        this.examState = examState;
    }

    public Double getSource() {
        return source;
    }

    public void setSource(Double source) {
        this.source = source;
    }

    /**
     * 设置考试信息
     *
     * @param examInfoRes
     */
    public void setExamInfo(ExamineePaper examInfoRes) {
        // A null paper leaves examState and source unchanged. Otherwise examState becomes "1" for
        // a pass and "2" for any other result.
        if (null != examInfoRes) {
            //是否及格
            this.examState = examInfoRes.isPass() ? "1" : "2";
            //分数
            if (null != examInfoRes.getScore()) {
                // intValue drops the fraction before the value is boxed back into a Double, e.g. a
                // score of 87.9 is stored as 87.0. A null score keeps the previous source value,
                // while examState above is still updated.
                this.source = (new Double(examInfoRes.getScore().intValue()));
            }
        }
    }
}
