/*
 * One examinee's submitted paper as shown for marking. It records who submitted it and when, its
 * score and mark state, the MarkExam it belongs to, and its MarkResult entries. The results are
 * held twice: as a flat markResultList and as resultMap grouped by QuestionType. These are
 * separate fields and neither is derived from the other here, so keeping them in step is up to the
 * code that fills them. ManualMarkService returns lists of these, and its saveMarkResult takes
 * one.
 */
package com.belvefen.pd.elearning.exam.service.mark;

import com.belvefen.pd.elearning.exam.service.question.QuestionType;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅卷试卷类
 */
public class MarkPaper {

    private String examineePaperID;
    private String examineeID;
    private String examineeName;
    private String examName;
    private Date submitDate;
    private Integer paperNum;
    private Integer score;
    private Integer markState;

    private MarkExam markExam;
    private List<MarkResult> markResultList;
    /**
     * Starts as an empty HashMap, so getResultMap returns null only after setResultMap is given
     * null. markResultList has no such default and starts null.
     */
    private Map<QuestionType,List<MarkResult>> resultMap=new HashMap<>();

    public Map<QuestionType, List<MarkResult>> getResultMap() {
        return resultMap;
    }

    /**
     * Replaces the map reference without copying it, discarding the initial empty map.
     */
    public void setResultMap(Map<QuestionType, List<MarkResult>> resultMap) {
        this.resultMap = resultMap;
    }

    public String getExamineePaperID() {
        return examineePaperID;
    }

    public void setExamineePaperID(String examineePaperID) {
        this.examineePaperID = examineePaperID;
    }

    public String getExamineeID() {
        return examineeID;
    }

    public void setExamineeID(String examineeID) {
        this.examineeID = examineeID;
    }

    public String getExamineeName() {
        return examineeName;
    }

    public void setExamineeName(String examineeName) {
        this.examineeName = examineeName;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Date getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    public Integer getPaperNum() {
        return paperNum;
    }

    public void setPaperNum(Integer paperNum) {
        this.paperNum = paperNum;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getMarkState() {
        return markState;
    }

    public void setMarkState(Integer markState) {
        this.markState = markState;
    }

    public MarkExam getMarkExam() {
        return markExam;
    }

    public void setMarkExam(MarkExam markExam) {
        this.markExam = markExam;
    }

    public List<MarkResult> getMarkResultList() {
        return markResultList;
    }

    public void setMarkResultList(List<MarkResult> markResultList) {
        this.markResultList = markResultList;
    }
}
