package com.belvefen.pd.elearning.course.learningdetail.web.model;

import com.belvefen.pd.elearning.course.learningdetail.service.UserCourseSummary;

import java.util.Date;

import lombok.Data;

/**
 * A learner's course figures: required and elective courses, seconds learnt, comments and notes.
 */
@Data
public class UserCourseModel {
    private String userID;
    private String userName;
    private String loginName;
    private String deptName;
    private String organizationName;
    private Integer commentCount;
    private Integer noteCount;
    private Integer reqCourseNum;
    private Long reqLearningDuration;
    private Integer unreqCourseNum;
    private Long unreqLearningDuration;
    private Integer courseNum;
    private Long learningDuration;
    private Date lastLearningDate;

    /**
     * Takes the figures of the required and the elective summary, their sums and the later of
     * their last learning dates.
     */
    public void calculateCount(UserCourseSummary req, UserCourseSummary unreq) {
        reqCourseNum = nz(req.getCourseNum());
        reqLearningDuration = nz(req.getLearningDurationSec());
        unreqCourseNum = nz(unreq.getCourseNum());
        unreqLearningDuration = nz(unreq.getLearningDurationSec());
        courseNum = reqCourseNum + unreqCourseNum;
        learningDuration = reqLearningDuration + unreqLearningDuration;
        Date a = req.getLastLearningDate();
        Date b = unreq.getLastLearningDate();
        lastLearningDate = a == null ? b : (b == null || a.after(b) ? a : b);
    }

    private static int nz(Integer v) {
        return v == null ? 0 : v;
    }

    private static long nz(Long v) {
        return v == null ? 0L : v;
    }
}
