package com.belvefen.pd.elearning.course.usercourse.service;

import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import lombok.Data;
import java.util.*;

/**
 * A user's enrolment in a course, with the learning time and progress summed from the flows.
 */
@Data
public class UserCourse {
    /**
     * The tokens stored comma-joined in passTarget: C the course is learnt, E its exam passed.
     */
    public static final char PASS_TARGET_COURSE = 'C';
    public static final char PASS_TARGET_EXAM = 'E';

    private String userCourseID;
    private String courseID;
    private String userID;
    private String userName;
    private Date joinDate;
    private Integer passState;
    private String passTarget;
    private Date passDate;
    private Double learningProgress;
    /** Seconds learnt. */
    private Long learningDuration;
    private Double learningHour;
    private Integer state;
    private Integer sourceType;
    private String sourceID;
    /** Seconds that make the whole course (progress is learningDuration divided by it). */
    private Double totalLearningDuration;
    private Long courseDuration;
    private List<UserLearningDetail> learningDetails;
    private Integer passNum;
    private Course course;
    private PcUserCourse pcUserCourse;

    public boolean isPassTarget(char target) {
        return passTarget != null && passTarget.indexOf(target) != -1;
    }

    public void addPassTarget(char target) {
        if (passTarget != null && !"".equals(passTarget)) {
            passTarget = passTarget + ',' + target;
        } else {
            passTarget = String.valueOf(target);
        }
    }
}
