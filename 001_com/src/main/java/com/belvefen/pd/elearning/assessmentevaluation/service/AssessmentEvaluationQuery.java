/*
 * Search criteria for listing evaluations, inheriting paging settings from the Query base class.
 * Each field narrows the list by one column. listEvaluation fills only the assessment ID filter,
 * leaving the evaluated person and rating filters null.
 */
package com.belvefen.pd.elearning.assessmentevaluation.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 考核评价Query
 */
public class AssessmentEvaluationQuery extends Query<AssessmentEvaluation> {
    private String searchAssessmentID;
    private String searchEvaluatedPersonID;
    private String searchRating;

    public void setSearchAssessmentID(String searchAssessmentID){
        this.searchAssessmentID = searchAssessmentID;
    }
    public String getSearchAssessmentID(){
        return this.searchAssessmentID;
    }

    public void setSearchEvaluatedPersonID(String searchEvaluatedPersonID){
        this.searchEvaluatedPersonID = searchEvaluatedPersonID;
    }
    public String getSearchEvaluatedPersonID(){
        return this.searchEvaluatedPersonID;
    }

    public void setSearchRating(String searchRating){
        this.searchRating = searchRating;
    }
    public String getSearchRating(){
        return this.searchRating;
    }
}
