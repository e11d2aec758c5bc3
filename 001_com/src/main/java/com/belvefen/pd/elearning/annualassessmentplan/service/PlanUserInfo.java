/*
 * Carries one user of a plan as plain fields: plan id, name, number, college name and level.
 */
package com.belvefen.pd.elearning.annualassessmentplan.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class PlanUserInfo {

    private String level;
    private String collegeName;
    private String planId;
    private String userName;
    private String userNumber;

}
