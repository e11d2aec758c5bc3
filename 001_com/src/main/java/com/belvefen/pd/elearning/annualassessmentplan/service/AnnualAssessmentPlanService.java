/*
 * Contract for plan management. It covers creating, changing, removing and reading plans, listing
 * a plan's users with readable assessment levels, archiving a plan together with its teacher
 * assessments, and year-based statistics that find the plan from its year.
 */
package com.belvefen.pd.elearning.annualassessmentplan.service;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AnnualAssessmentPlanService {

	public void addAnnualAssessmentPlan(AnnualAssessmentPlan annualAssessmentPlan);

	public void updateAnnualAssessmentPlan(AnnualAssessmentPlan annualAssessmentPlan);

	public void deleteAnnualAssessmentPlan(String[] ids);

	public AnnualAssessmentPlan getAnnualAssessmentPlan(String id);

	public List<AnnualAssessmentPlan> listAnnualAssessmentPlan(AnnualAssessmentPlanQuery query);

	public List<AnnualAssessmentPlan> listAnnualAssessmentPlanOneTable(AnnualAssessmentPlanQuery query);

	List<PlanUserInfo> listPlanUserInfo(PlanUserInfoQuery planUserInfoQuery);

	String orgScopeCode(String orgId);

	List<PlanCollegeBean> planCollegeList(@Param("query")AnnualAssessmentPlanQuery annualAssessmentPlanQuery);

    /**
     * Saves the plan exactly as passed, then archives its teacher assessments in the same
     * transaction.
     */
    void archivePlan(AnnualAssessmentPlan annualAssessmentPlan);

    List<PlanCollegeStatistics> schoolDepartmentSumList(@Param("query")AnnualAssessmentPlanQuery query);

    List<PlanCollegeStatistics> schoolCollegeSumList(@Param("query") AnnualAssessmentPlanQuery query);

    List<PlanAssessmentUser> listPlanAssessmentUser(@Param("query") AnnualAssessmentPlanQuery query);
}
