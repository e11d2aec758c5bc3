/*
 * Query over administration-package WfIProcessinstance rows that adds an array of instance ids to
 * filter on. The setter stores the given array reference and the getter returns that same
 * reference.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

import com.belvefen.kcloud.core.service.Query;

public class WfIProcessinstanceQuery extends Query<WfIProcessinstance> {

	private String [] searchInstanceIDs;

	public String[] getSearchInstanceIDs() {
		return searchInstanceIDs;
	}

	public void setSearchInstanceIDs(String[] searchInstanceIDs) {
		this.searchInstanceIDs = searchInstanceIDs;
	}

	
}
