/*
 * Holds the filter set for listing class assessments and extends Query<ClassAssessment>, which
 * supplies the page size and result list that callers set. Each field is a search criterion with a
 * plain getter and setter. The message receiver fills in class ID and state and sets the page size
 * to -1 to fetch a class's enabled assessments.
 */
package com.belvefen.pd.elearning.classes.classassessment.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class ClassAssessmentQuery extends Query<ClassAssessment>{

	/**班级ID*/
	private String searchClassID;
	private String searchClassAssessmentName;
	/**
	 * Holds an assessment type code, 3 or 4 as defined in ClassAssessment.
	 */
	private Integer searchAssessmentType;
	/**
	 * The receiver sets 1 (STATE_ENABLE_Y) here to leave out deleted assessments.
	 */
	private Integer searchState;
	private Date searchStartDate;
	private Date searchEndDate;
	private Integer searchAssessmentState;
	private Date searchAssessmentDate;
	private String searchFaceCourseName;
	private String searchClassCourseID;
	/**
	 * Spelled with a capital N, so request parameters and mapper references must use
	 * searchQuestionNaireID to reach it.
	 */
	private String searchQuestionNaireID;
	private String searchTemplateID;
	
	public String getSearchTemplateID() {
		return searchTemplateID;
	}
	public void setSearchTemplateID(String searchTemplateID) {
		this.searchTemplateID = searchTemplateID;
	}
	public String getSearchQuestionNaireID() {
		return searchQuestionNaireID;
	}
	public void setSearchQuestionNaireID(String searchQuestionNaireID) {
		this.searchQuestionNaireID = searchQuestionNaireID;
	}

	/**
	 * Set from the message's class ID when the receiver lists assessments at class start.
	 */
	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public String getSearchClassAssessmentName() {
		return searchClassAssessmentName;
	}
	public void setSearchClassAssessmentName(String searchClassAssessmentName) {
		this.searchClassAssessmentName = searchClassAssessmentName;
	}
	public Integer getSearchAssessmentType() {
		return searchAssessmentType;
	}
	public void setSearchAssessmentType(Integer searchAssessmentType) {
		this.searchAssessmentType = searchAssessmentType;
	}
	public Integer getSearchState() {
		return searchState;
	}
	public void setSearchState(Integer searchState) {
		this.searchState = searchState;
	}
	public Date getSearchStartDate() {
		return searchStartDate;
	}
	public void setSearchStartDate(Date searchStartDate) {
		this.searchStartDate = searchStartDate;
	}
	public Date getSearchEndDate() {
		return searchEndDate;
	}
	public void setSearchEndDate(Date searchEndDate) {
		this.searchEndDate = searchEndDate;
	}
	public Integer getSearchAssessmentState() {
		return searchAssessmentState;
	}
	public void setSearchAssessmentState(Integer searchAssessmentState) {
		this.searchAssessmentState = searchAssessmentState;
	}
	public Date getSearchAssessmentDate() {
		return searchAssessmentDate;
	}
	public void setSearchAssessmentDate(Date searchAssessmentDate) {
		this.searchAssessmentDate = searchAssessmentDate;
	}
	public String getSearchFaceCourseName() {
		return searchFaceCourseName;
	}
	public void setSearchFaceCourseName(String searchFaceCourseName) {
		this.searchFaceCourseName = searchFaceCourseName;
	}
	public String getSearchClassCourseID() {
		return searchClassCourseID;
	}
	public void setSearchClassCourseID(String searchClassCourseID) {
		this.searchClassCourseID = searchClassCourseID;
	}

	
	
}
