package com.belvefen.pd.elearning.annualassessmentplan.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * A teacher assessed in the year's plan, with the college, school department, level and state of the assessment.
 */
@Data
public class PlanAssessmentUser {

    private String assessmentId;
    private String userId;
    private String userName;
    private String userNumber;
    private String collegeName;
    private String systemName;
    private String level;
    private Integer state;
}
