/*
 * Holds one organisation's application to an exam: its own ID, the exam ID, a scope code, the
 * organisation name and the requested quota. ExamOrgApplyService takes and returns it, and
 * ExamOrgApplyQuery is typed on it.
 */
package com.belvefen.pd.elearning.exam.service.orgapply;

public class ExamOrgApply {

    private String applyId;
    private String examId;
    private String scopeCode;
    private String orgName;
    /**
     * An Integer, so it can be null when no quota is given.
     */
    private Integer applyQuota;


    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getApplyQuota() {
        return applyQuota;
    }

    public void setApplyQuota(Integer applyQuota) {
        this.applyQuota = applyQuota;
    }

    /**
     * Sets everything but applyId, which stays null until setApplyId is called.
     */
    public ExamOrgApply(String examId, String scopeCode, String orgName, Integer applyQuota) {
        this.examId = examId;
        this.scopeCode = scopeCode;
        this.orgName = orgName;
        this.applyQuota = applyQuota;
    }

    public ExamOrgApply() {
    }
}
