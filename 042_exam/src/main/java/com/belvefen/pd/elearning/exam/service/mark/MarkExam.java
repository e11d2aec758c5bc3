/*
 * A summary row for an exam awaiting marking. It holds identifiers (examID, paperID, scopeCode),
 * the exam's name, state and type, and a set of counters about its papers. The class has no logic:
 * the counters are filled from outside. ManualMarkService declares matching per-exam calculations,
 * such as countSubmitExamineeNum, getAssignPaperNum, getCompleteMarkNum and countNoMarkNum, each
 * taking an examID.
 */
package com.belvefen.pd.elearning.exam.service.mark;

/**
 * 待阅卷考试类
 */
public class MarkExam {

    private String examID;
    private String paperID;
    private String examName;
    /**
     * All numeric fields are boxed Integers left null until set. Arithmetic on any of them unboxes
     * the value and throws NullPointerException if one is missing.
     */
    private Integer examNum;
    private Integer submitNum;
    private Integer completeMarkNum;
    private Integer examState;
    private Integer examType;
    private Integer assignPaperNum;
    /**
     * Stored independently. Nothing here keeps it consistent with submitNum, assignPaperNum or
     * completeMarkNum.
     */
    private Integer noCompleteMarkNum;
    private String scopeCode;

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Integer getExamNum() {
        return examNum;
    }

    public void setExamNum(Integer examNum) {
        this.examNum = examNum;
    }

    public Integer getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(Integer submitNum) {
        this.submitNum = submitNum;
    }

    public Integer getCompleteMarkNum() {
        return completeMarkNum;
    }

    public void setCompleteMarkNum(Integer completeMarkNum) {
        this.completeMarkNum = completeMarkNum;
    }

    public Integer getExamState() {
        return examState;
    }

    public void setExamState(Integer examState) {
        this.examState = examState;
    }

    public Integer getExamType() {
        return examType;
    }

    public void setExamType(Integer examType) {
        this.examType = examType;
    }

    public Integer getAssignPaperNum() {
        return assignPaperNum;
    }

    public void setAssignPaperNum(Integer assignPaperNum) {
        this.assignPaperNum = assignPaperNum;
    }

    public Integer getNoCompleteMarkNum() {
        return noCompleteMarkNum;
    }

    public void setNoCompleteMarkNum(Integer noCompleteMarkNum) {
        this.noCompleteMarkNum = noCompleteMarkNum;
    }
}
