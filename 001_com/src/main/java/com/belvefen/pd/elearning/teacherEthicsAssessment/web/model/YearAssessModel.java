/*
 * Pairs one annual assessment plan with one teacher ethics assessment, and the single constructor
 * sets both together.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.web.model;

import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;

import lombok.Data;

/**
 * A user's annual assessment together with the plan it belongs to.
 */
@Data
public class YearAssessModel {

    private AnnualAssessmentPlan plan;

    private TeacherEthicsAssessment assessment;

    /**
     * Because this constructor is declared, the class has no no-argument constructor; both parts
     * are stored as given, null included.
     */
    public YearAssessModel(AnnualAssessmentPlan plan, TeacherEthicsAssessment assessment) {
        this.plan = plan;
        this.assessment = assessment;
    }
}
