package com.belvefen.pd.elearning.exam.service.audit;

import java.util.List;

/**
 * Audits of examinees' entries to exams and the steps (taches) of each audit.
 */
public interface ExamAuditService {

    void addExamAudit(ExamAudit examAudit);

    void updateExamAudit(ExamAudit examAudit);

    ExamAudit findExamAuditById(String examID, String examineeID);

    List<ExamAudit> listExamAuditByExamIDandState(String examID, Integer approvalState);

    void addExamAuditTache(ExamAuditTache examAuditTache);

    void clearExamAuditTache(String approvalID);

    ExamAuditTache getAuditResult(String examID, String examineeID);
}
