/*
 * Passes audit reads and writes straight to ExamAuditDao; only adding a step does more, by first
 * checking whether that step exists. Audits are found by exam and examinee, steps by tache code
 * and audit ID. Clearing removes the steps of one audit ID.
 */
package com.belvefen.pd.elearning.exam.service.audit.impl;

import com.belvefen.pd.elearning.exam.dao.audit.ExamAuditDao;
import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditTache;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExamAuditServiceImpl implements ExamAuditService {

    @Autowired
    private ExamAuditDao examAuditDao;

    @Override
    public void addExamAudit(ExamAudit examAudit) {
        examAuditDao.addExamAudit(examAudit);
    }

    @Override
    public void updateExamAudit(ExamAudit examAudit) {
        examAuditDao.updateExamAudit(examAudit);
    }

    @Override
    public ExamAudit findExamAuditById(String examID, String examineeID) {
        return examAuditDao.findExamAuditById(examID, examineeID);
    }

    @Override
    public List<ExamAudit> listExamAuditByExamIDandState(String examID, Integer approvalState) {
        return examAuditDao.listExamAuditByExamIDandState(examID, approvalState);
    }

    /**
     * A step already recorded for the same audit and tache is replaced.
     */
    @Override
    public void addExamAuditTache(ExamAuditTache examAuditTache) {
        // A null from the lookup means this audit has no step with this tache code yet. For
        // example, saving tache code A twice for audit X inserts on the first call and updates on
        // the second.
        if (examAuditDao.findExamAuditTacheById(examAuditTache.getTacheCode(), examAuditTache.getApprovalID()) != null) {
            examAuditDao.updateExamAuditTache(examAuditTache);
        } else {
            examAuditDao.addExamAuditTache(examAuditTache);
        }
    }

    @Override
    public void clearExamAuditTache(String approvalID) {
        examAuditDao.clearExamAuditTache(approvalID);
    }

    @Override
    public ExamAuditTache getAuditResult(String examID, String examineeID) {
        // One step comes back for the exam and examinee; which step is chosen is left to the DAO
        // query.
        return examAuditDao.getAuditResult(examID, examineeID);
    }
}
