/*
 * Holds the two filters, model name and creating user, that the model list query adds to the Query
 * base class. Spring fills them from request parameters of the same names.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service;

import com.belvefen.kcloud.core.service.Query;

public class FsmModelQuery extends Query<FsmModel> {

	private String searchModelName;
	private String searchCreateUser;

	public void setSearchModelName(String searchModelName) {
		this.searchModelName = searchModelName;
	}

	public String getSearchModelName() {
		return searchModelName;
	}

	public void setSearchCreateUser(String searchCreateUser) {
		this.searchCreateUser = searchCreateUser;
	}

	public String getSearchCreateUser() {
		return searchCreateUser;
	}

}
