/*
 * Search criteria for manual-marking lists, built on Query<T>, where T is the row type a call
 * returns. ManualMarkService methods that list exams take a ManualMarkQuery<MarkExam>, and those
 * that list papers take a ManualMarkQuery<MarkPaper>. listMarker, listOpenMark and
 * listMarkExamineePaper take it as a raw type. Every criterion field starts null and is set only
 * through its setter.
 */
package com.belvefen.pd.elearning.exam.service.mark;

import com.belvefen.kcloud.core.service.Query;

/**
 * 手动阅卷查询类
 * @param <T>
 */
public class ManualMarkQuery<T> extends Query<T> {

    private String searchExamID;
    private String searchExamName;
    /**
     * searchExamState and searchIsManager are Integers rather than primitives, so each can stay
     * null when that criterion is not given.
     */
    private Integer searchExamState;
    private String searchMarkerID;
    private String searchMarkerAssociateID;
    private String searchMarkerName;
    private Integer searchIsManager;
    private String searchScopeCode;
    private String searchOrgName;
    /**
     * Holds several examinee paper IDs at once, unlike the single-valued criteria. It starts null.
     */
    private String [] searchExamineePaperIDs;

    public String[] getSearchExamineePaperIDs() {
        return searchExamineePaperIDs;
    }

    /**
     * Keeps the caller's array reference without copying it, so later edits to that array also
     * change this query.
     */
    public void setSearchExamineePaperIDs(String[] searchExamineePaperIDs) {
        this.searchExamineePaperIDs = searchExamineePaperIDs;
    }

    public String getSearchOrgName() {
        return searchOrgName;
    }

    public void setSearchOrgName(String searchOrgName) {
        this.searchOrgName = searchOrgName;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }

    public String getSearchExamID() {
        return searchExamID;
    }

    public void setSearchExamID(String searchExamID) {
        this.searchExamID = searchExamID;
    }

    public String getSearchExamName() {
        return searchExamName;
    }

    public void setSearchExamName(String searchExamName) {
        this.searchExamName = searchExamName;
    }

    public Integer getSearchExamState() {
        return searchExamState;
    }

    public void setSearchExamState(Integer searchExamState) {
        this.searchExamState = searchExamState;
    }

    public String getSearchMarkerID() {
        return searchMarkerID;
    }

    public void setSearchMarkerID(String searchMarkerID) {
        this.searchMarkerID = searchMarkerID;
    }

    public String getSearchMarkerAssociateID() {
        return searchMarkerAssociateID;
    }

    public void setSearchMarkerAssociateID(String searchMarkerAssociateID) {
        this.searchMarkerAssociateID = searchMarkerAssociateID;
    }

    public String getSearchMarkerName() {
        return searchMarkerName;
    }

    public void setSearchMarkerName(String searchMarkerName) {
        this.searchMarkerName = searchMarkerName;
    }

    public Integer getSearchIsManager() {
        return searchIsManager;
    }

    public void setSearchIsManager(Integer searchIsManager) {
        this.searchIsManager = searchIsManager;
    }
}
