/*
 * Holds one learning-hour row: the duration learnt, recording time, business ID, source and
 * terminal codes, and the user's department, position class and name.
 */
package com.belvefen.pd.elearning.course.updateusercourse.service;

import lombok.Data;
import java.util.*;

@Data
public class LearningHours {
    private Long learningDuration;
    private Date recordingTime;
    private String learningHourID;
    private String businessID;
    private String deptID;
    private String positionClass;
    private Integer sourceType;
    private Integer terminal;
    private String userID;
    private String userName;
}
