/*
 * MyBatis mapper for annual assessment plans: it holds the plain insert, update, delete-by-ids and
 * lookup calls, plus the list and statistics queries that the service passes its filters into.
 * Each parameter marked with @Param is visible to the mapped SQL under that name (query, ids,
 * orgId), so renaming one means changing the SQL to match.
 */
package com.belvefen.pd.elearning.annualassessmentplan.dao;

import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanQuery;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanAssessmentUser;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanCollegeBean;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanCollegeStatistics;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanUserInfo;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanUserInfoQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AnnualAssessmentPlanDao {

    public void addAnnualAssessmentPlan(AnnualAssessmentPlan annualAssessmentPlan);

    public void updateAnnualAssessmentPlan(AnnualAssessmentPlan annualAssessmentPlan);

    /**
     * The ids go to the SQL as one named array. MyBatis returns the affected row count, which the
     * service's delete ignores.
     */
    public int deleteAnnualAssessmentPlan(@Param("ids") String[] ids);

    public AnnualAssessmentPlan getAnnualAssessmentPlan(String id);

    public List<AnnualAssessmentPlan> listAnnualAssessmentPlan(@Param("query")AnnualAssessmentPlanQuery query);

    public List<AnnualAssessmentPlan> listAnnualAssessmentPlanOneTable(@Param("query")AnnualAssessmentPlanQuery query);

    List<PlanCollegeBean> planCollegeList(@Param("query") AnnualAssessmentPlanQuery query);

    List<PlanUserInfo> listPlanUserInfo(@Param("query")PlanUserInfoQuery planUserInfoQuery);

    /**
     * Looks up an organisation's scope code; the service hands it back unchanged.
     */
    String orgScopeCode(@Param("orgId")String orgId);

    List<PlanCollegeStatistics> schoolDepartmentSumList(@Param("query") AnnualAssessmentPlanQuery query);

    List<PlanCollegeStatistics> schoolCollegeSumList(@Param("query") AnnualAssessmentPlanQuery query);

    List<PlanAssessmentUser> listPlanAssessmentUser(@Param("query") AnnualAssessmentPlanQuery query);

    /**
     * Finds a plan id from a year. The service reads a null or empty result as "no plan for that
     * year".
     */
    String getPlanIdByYear(Integer searchYear);
}
