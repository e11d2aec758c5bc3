/*
 * Plain bean holding one rating that one person receives within one assessment. batchAddEvaluation
 * fills every field except the evaluation ID. The list and stats views read the rating and reason
 * back.
 */
package com.belvefen.pd.elearning.assessmentevaluation.service;

/**
 * 考核评价
 */
public class AssessmentEvaluation {
	
	//考核评价ID
	private String assessmentEvaluationID;
	//考核ID
	private String assessmentID;
	//被评人id
	private String evaluatedPersonID;
	//星级
	private String rating;
	//评价
	private String evaluationReason;

	public void setAssessmentEvaluationID(String assessmentEvaluationID){
		this.assessmentEvaluationID = assessmentEvaluationID;
	}
    public String getAssessmentEvaluationID(){
		return this.assessmentEvaluationID;
	}
	public void setAssessmentID(String assessmentID){
		this.assessmentID = assessmentID;
	}
    public String getAssessmentID(){
		return this.assessmentID;
	}
	public void setEvaluatedPersonID(String evaluatedPersonID){
		this.evaluatedPersonID = evaluatedPersonID;
	}
    public String getEvaluatedPersonID(){
		return this.evaluatedPersonID;
	}
	/**
	 * The rating is kept as a string and matched by exact equality against dictionary codes in
	 * getEvaluationNumber, so a value outside those codes is never counted there.
	 */
	public void setRating(String rating){
		this.rating = rating;
	}
    public String getRating(){
		return this.rating;
	}
	public void setEvaluationReason(String evaluationReason){
		this.evaluationReason = evaluationReason;
	}
    public String getEvaluationReason(){
		return this.evaluationReason;
	}

}
