/*
 * MyBatis mapper for exam approval records and their tache rows, looked up by exam and examinee,
 * by approval ID or by approval state. Each @Param name is the placeholder that its mapped
 * statement binds to.
 */
package com.belvefen.pd.elearning.exam.dao.audit;

import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditTache;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ExamAuditDao {

    ExamAuditTache getAuditResult(@Param("examID") String examID, @Param("examineeID") String examineeID);

    void addExamAudit(ExamAudit examAudit);

    /**
     * The returned int is the affected-row count reported by MyBatis, so zero means no record
     * matched.
     */
    int updateExamAudit(ExamAudit examAudit);

    void addExamAuditTache(ExamAuditTache examAuditTache);

    int updateExamAuditTache(ExamAuditTache examAuditTache);

    ExamAuditTache findExamAuditTacheById(@Param("tacheCode") String tacheCode, @Param("approvalId") String approvalId);

    ExamAudit findExamAuditById(@Param("examID")String examID, @Param("examineeID")String examineeID);

    List<ExamAudit> findExamAuditByExamId(@Param("examID") String examID);

    void clearExamAuditTache(@Param("approvalID") String approvalID);

    void deleteExamAudit(@Param("approvalID") String approvalID);

    List<ExamAudit> listExamAuditByExamIDandState(@Param("examID") String examID,@Param("approvalState")Integer approvalState);
}
