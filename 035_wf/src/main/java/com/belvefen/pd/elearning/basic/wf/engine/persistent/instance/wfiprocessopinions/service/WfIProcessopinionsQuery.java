/*
 * Filter criteria for listing opinions: instance ID, opinion type, display name and author user
 * ID, each null when unset. It extends the Query base for WfIProcessopinions. The controller calls
 * setResultList on it after the mapper runs, so one object carries the filters in and the rows
 * out.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service;

import com.belvefen.kcloud.core.service.Query;

public class WfIProcessopinionsQuery extends Query<WfIProcessopinions>{

	/**
	 * 流程实例ID
	 */
	private String searchInstanceid ;
	
	/**
	 * 搜索的域
	 * 意见类型
	 */
	private Integer searchOpiniontype ;
	
	/**
	 * 意见显示名称
	 */
	private String searchOpiniondisplayname ;
	
	
	/**
	 * Spring binds this from a request parameter named searchOpinionUserID, following the accessor
	 * spelling, not searchOpinionuserid.
	 */
	private String searchOpinionUserID;

	public String getSearchOpinionUserID() {
		return searchOpinionUserID;
	}

	public void setSearchOpinionUserID(String searchOpinionUserID) {
		this.searchOpinionUserID = searchOpinionUserID;
	}
	
	 
	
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
