/*
 * Filter object for listing process opinions; it extends the framework's Query for
 * WfHProcessopinions and reaches the mapper under the name "query".
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service;

import com.belvefen.kcloud.core.service.Query;

public class WfHProcessopinionsQuery extends Query<WfHProcessopinions> {

	
	/**
	 * Each criterion is a nullable reference, so any of them can be left unset.
	 */
	private String searchInstanceid;
	
	private Integer searchOpiniontype;
	
	private String searchOpiniondisplayname;
	
	/**
	 * Unlike the other three criteria, this field has no getter or setter here.
	 */
	private String searchOpinionUserID;
	
	public String getSearchInstanceid() {
		return searchInstanceid;
	}

	public void setSearchInstanceid(String searchInstanceid) {
		this.searchInstanceid = searchInstanceid;
	}

	public Integer getSearchOpiniontype() {
		return searchOpiniontype;
	}

	public void setSearchOpiniontype(Integer searchOpiniontype) {
		this.searchOpiniontype = searchOpiniontype;
	}

	public String getSearchOpiniondisplayname() {
		return searchOpiniondisplayname;
	}

	public void setSearchOpiniondisplayname(String searchOpiniondisplayname) {
		this.searchOpiniondisplayname = searchOpiniondisplayname;
	}

}
