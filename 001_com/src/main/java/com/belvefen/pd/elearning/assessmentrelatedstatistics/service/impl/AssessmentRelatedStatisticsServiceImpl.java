/*
 * Handles create, update, delete, get and list of per-assessment statistics records by passing
 * them straight to the DAO, and builds a record on first request when none is stored.
 * getStatisticsByAssessmentId reads the stored record by assessment ID. If there is none, it loads
 * the assessment and its annual plan. It then gathers counts and an evaluation score from the DAO
 * and four other services, keyed by the applicant's user ID, user number and the plan year.
 * Finally it saves the new record through addAssessmentRelatedStatistics.
 */
package com.belvefen.pd.elearning.assessmentrelatedstatistics.service.impl;

import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanService;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.dao.AssessmentRelatedStatisticsDao;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatistics;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatisticsQuery;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatisticsService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;
import com.belvefen.pd.elearning.teacherreward.service.TeacherReward;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardQuery;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardService;
import com.belvefen.pd.elearning.undergraduateeval.service.UndergraduateEvalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 考核相关统计数ServiceImpl接口实现
 */
@Service
public class AssessmentRelatedStatisticsServiceImpl implements AssessmentRelatedStatisticsService {

  @Autowired
  private AssessmentRelatedStatisticsDao assessmentRelatedStatisticsDao;

  /**
   * Supplies the assessment whose applicant user ID, user number and plan ID drive the build in
   * getStatisticsByAssessmentId.
   */
  @Autowired
  private TeacherEthicsAssessmentService teacherEthicsAssessmentService;

  @Autowired
  private AnnualAssessmentPlanService annualAssessmentPlanService;

  @Autowired
  private UndergraduateEvalService undergraduateEvalService;

  @Autowired
  private TeacherRewardService teacherRewardService;


  @Override
  public void addAssessmentRelatedStatistics(AssessmentRelatedStatistics assessmentRelatedStatistics) {
    assessmentRelatedStatisticsDao.addAssessmentRelatedStatistics(assessmentRelatedStatistics);
  }

  @Override
  public void updateAssessmentRelatedStatistics(AssessmentRelatedStatistics assessmentRelatedStatistics) {
    assessmentRelatedStatisticsDao.updateAssessmentRelatedStatistics(assessmentRelatedStatistics);
  }

  @Override
  public void deleteAssessmentRelatedStatistics(String[] ids) {
    // The array goes to the DAO as given, so an empty or null array is handled entirely there.
    assessmentRelatedStatisticsDao.deleteAssessmentRelatedStatistics(ids);
  }

  @Override
  public AssessmentRelatedStatistics getAssessmentRelatedStatistics(String id) {
    return assessmentRelatedStatisticsDao.getAssessmentRelatedStatistics(id);
  }

  @Override
  public List<AssessmentRelatedStatistics> listAssessmentRelatedStatistics(AssessmentRelatedStatisticsQuery query) {
    return assessmentRelatedStatisticsDao.listAssessmentRelatedStatistics(query);
  }

  @Override
  public AssessmentRelatedStatistics getStatisticsByAssessmentId(String assessmentId) {
    // A stored record wins, and the build below runs only when the DAO returns null for this
    // assessment ID.
    AssessmentRelatedStatistics statistics = assessmentRelatedStatisticsDao.getStatisticsByAssessmentId(assessmentId);
    if (statistics == null) {
      TeacherEthicsAssessment assessment = teacherEthicsAssessmentService.getAssessment(assessmentId);
      // Two identifiers are used from here on: the user ID for the class count and the reward
      // search, and the user number for the evaluation score and the graduate and head-teacher
      // counts.
      String userId = assessment.getApplicatUserId();
      Integer classNumber = assessmentRelatedStatisticsDao.getClassNumber(userId);
      // The plan supplies the year that scopes the evaluation score, the reward search and both
      // graduate counts; the class count and head-teacher count are read without a year.
      AnnualAssessmentPlan annualAssessmentPlan = annualAssessmentPlanService.getAnnualAssessmentPlan(assessment.getPlanId());
      Double evalScore = undergraduateEvalService.getEvalScore(assessment.getUserNumber(), annualAssessmentPlan.getYear());
      TeacherRewardQuery query = new TeacherRewardQuery();
      // The award count below is the size of this list, so it equals the number of rows the reward
      // service returns for this year and user under this page size setting.
      query.setPageSize(-1);
      query.setSearchYear(annualAssessmentPlan.getYear());
      query.setSearchUserId(userId);
      List<TeacherReward> list =teacherRewardService.listTeacherReward(query);
      Integer graduateNumber=assessmentRelatedStatisticsDao.getGraduateNumber(assessment.getUserNumber(),annualAssessmentPlan.getYear());
      Integer graduateFinishNumber=assessmentRelatedStatisticsDao.getGraduateFinishNumber(assessment.getUserNumber(),annualAssessmentPlan.getYear());
      Integer headMasterNumber=assessmentRelatedStatisticsDao.getHeadMasterNumber(assessment.getUserNumber());
      // The training count takes the class count, the postgraduate teaching score is fixed at 0,
      // and any field not set here keeps the new object's default.
      statistics = new AssessmentRelatedStatistics();
      statistics.setAssessmentID(assessmentId);
      statistics.setTrainingNum(classNumber);
      statistics.setTeachingScore(evalScore);
      statistics.setAwardsNum(list.size());
      statistics.setGraduateStudentNum(graduateNumber);
      statistics.setPostGraduateNum(graduateFinishNumber);
      statistics.setHeadTeacherNum(headMasterNumber);
      statistics.setPostgraduateTeachingScore(0);
      // Saved before returning, so a later call for the same assessment ID can take the
      // stored-record path; the object returned is the same one handed to the DAO.
      addAssessmentRelatedStatistics(statistics);
    }
    return statistics;
  }

  @Override
  public List<AssessmentRelatedStatistics> listVoteStatistics(AssessmentRelatedStatisticsQuery query) {
    return assessmentRelatedStatisticsDao.listVoteStatistics(query);
  }
}
