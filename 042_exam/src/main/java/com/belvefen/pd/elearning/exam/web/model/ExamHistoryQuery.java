/*
 * Extends the shared Query type with an examinee ID and a paper ID. The two-argument constructor
 * sets both; the empty one leaves them null for the setters to fill.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.kcloud.core.service.Query;

public class ExamHistoryQuery<T> extends Query<T> {
	private String examineeID;
	private String paperID;

	public String getExamineeID() {
		return examineeID;
	}

	public void setExamineeID(String examineeID) {
		this.examineeID = examineeID;
	}

	public String getPaperID() {
		return paperID;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	public ExamHistoryQuery(String examineeID, String paperID) {
		this.examineeID = examineeID;
		this.paperID = paperID;
	}

	public ExamHistoryQuery() {

	}
}
