/*
 * Extends the shared Query base with four optional filters for listing per-object target rows:
 * object name, check ID, target ID and object ID. Each filter stays null until set, and the mapper
 * receives the whole object under the name query.
 */
package com.belvefen.pd.elearning.check.checktargetobj.service;

import com.belvefen.kcloud.core.service.Query;

public class CheckTargetObjQuery<T> extends Query<T>{
	private String searchObjName;
	private String searchCheckID;
	private String searchTargetID;
	private String searchObjID;
	

	public String getSearchCheckID() {
		return searchCheckID;
	}

	public void setSearchCheckID(String searchCheckID) {
		this.searchCheckID = searchCheckID;
	}

	public void setSearchObjName(String searchObjName) {
		this.searchObjName = searchObjName;
	}
	public String getSearchObjName() {
		return searchObjName;
	}

	public String getSearchTargetID() {
		return searchTargetID;
	}

	public void setSearchTargetID(String searchTargetID) {
		this.searchTargetID = searchTargetID;
	}

	public String getSearchObjID() {
		return searchObjID;
	}

	public void setSearchObjID(String searchObjID) {
		this.searchObjID = searchObjID;
	}
	
}
