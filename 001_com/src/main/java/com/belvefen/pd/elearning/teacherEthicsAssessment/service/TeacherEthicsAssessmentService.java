/*
 * Declares the service operations for teacher ethics assessments: saving, updating and deleting
 * records, listing them through query objects, building year and history views, archiving and
 * importing per plan and system, and counting records per plan.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.service;

import com.belvefen.pd.elearning.teacherEthicsAssessment.web.model.AssessImportResult;
import com.belvefen.pd.elearning.teacherEthicsAssessment.web.model.YearAssessModel;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * @Description 教师师德测评Service
 */
public interface TeacherEthicsAssessmentService {

    /**
     * 保存对象信息
     * @param teacherEthicsAssessment
     */
    void saveAssessment(TeacherEthicsAssessment teacherEthicsAssessment);

    /**
     * 获取集合
     */
    List<TeacherEthicsAssessment> listTeacherInPlan(TeacherEthicsAssessmentQuery teacherEthicsAssessmentQuery);

    TeacherEthicsAssessment getAssessment(String assessmentId);

    List<TeacherEthicsAssessment> list(TeacherEthicsAssessmentQuery teacherEthicsAssessmentQuery);

    /**
     * 获取人员年度考核信息
     * @param userNumber
     * @return
     */
    YearAssessModel getYearAssess(TeacherEthicsAssessmentQuery<TeacherEthicsAssessment> query,String userNumber);
    List<YearAssessModel> getHistoryYearAssess(TeacherEthicsAssessmentQuery<TeacherEthicsAssessment> query);

    void updateAssessment(TeacherEthicsAssessment teacherEthicsAssessment);
    //归档
    void batchArchive(String planId,String systemId);
    /**
     * Reads an uploaded file from the given stream and file name for one plan and system,
     * reporting the outcome in an AssessImportResult.
     */
    AssessImportResult importAssessment(InputStream is, String fileName,String planId,String systemId);

    /**
     * Returns counts keyed by String for one plan and system.
     */
    Map<String,Integer> statNumberByPlanId(String planId,String systemId);
    /**
     * Returns a boolean answer for one user number in one plan.
     */
    boolean checkLevel(String userNumber,String planId);
    TeacherEthicsAssessment specialAssessmentTotal(TeacherEthicsAssessmentQuery query);
    void updateSystem(String[] userIds,String systemId);
    void addYearAssessment(String[] ids,String beginYear);
    void deleteAssessment(String[] ids);
}
