package com.belvefen.pd.elearning.annualassessmentplan.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * One college (or school department) in the year's plan: its assessed teachers, those who handed in, and the excellent ones.
 */
@Data
public class PlanCollegeStatistics {

    private String collegeID;
    private String collegeName;
    private String systemID;
    private String systemName;
    private Integer totalNum;
    private Integer submitNum;
    private Integer excellentNum;
}
