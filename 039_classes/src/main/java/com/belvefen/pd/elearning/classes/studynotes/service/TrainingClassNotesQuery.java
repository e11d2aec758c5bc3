/*
 * Filter criteria for listing study notes. It extends the shared Query base, which also carries
 * the result list that the controller fills after the DAO call. Spring binds request parameters
 * into it, and the DAO exposes it to the statement as "query".
 */
package com.belvefen.pd.elearning.classes.studynotes.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class TrainingClassNotesQuery extends Query<TrainingClassNotes> {
	private String searchStudyNotesName ;

	private Date searchCreateDateStart;

	/**
	 * The controller moves this value one calendar day later before the DAO sees it, so an end of
	 * the 10th is passed as the 11th.
	 */
	private Date searchCreateDateEnd;

	private String searchAuthor;

	private String searchClassID;

	public void setSearchStudyNotesName(String searchStudyNotesName) {
		this.searchStudyNotesName = searchStudyNotesName;
	}

	public String getSearchStudyNotesName() {
		return searchStudyNotesName;
	}

	public void setSearchCreateDateStart(Date searchCreateDateStart) {
		this.searchCreateDateStart = searchCreateDateStart;
	}

	public Date getSearchCreateDateStart() {
		return searchCreateDateStart;
	}

	public void setSearchCreateDateEnd(Date searchCreateDateEnd) {
		this.searchCreateDateEnd = searchCreateDateEnd;
	}

	public Date getSearchCreateDateEnd() {
		return searchCreateDateEnd;
	}

	public void setSearchAuthor(String searchAuthor) {
		this.searchAuthor = searchAuthor;
	}

	public String getSearchAuthor() {
		return searchAuthor;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public String getSearchClassID() {
		return searchClassID;
	}
}
