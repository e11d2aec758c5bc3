/*
 * Carries search filters for the UserLH export on top of the generic Query type: position classes
 * and department IDs, each with an Integer saying how to match, plus a scope code.
 */
package com.belvefen.pd.elearning.operate.web.model;

import com.belvefen.kcloud.core.service.Query;

public class UserLHExportQuery <T> extends Query<T> {
	
	//人员类别
	private String[] searchPositionClasses;
	
	/**
	 * A plain Integer rather than a fixed set of constants, so the meaning of each value rests on
	 * the code that reads this query; this class does not validate it.
	 */
	private Integer relationPositionClasses;
	//要查询的机关范围
	private String[] searchDeptIDs;
	
	/**
	 * searchDeptIDs的匹配方式
	 */
	private Integer relationDeptIDs;
	
	//用于查询某个区内的统计人数
	private String searchScopeCodeInclude;

	/**
	 * Returns the stored array itself, so changes a caller makes to it also change this query.
	 */
	public String[] getSearchPositionClasses() {
		return searchPositionClasses;
	}

	public void setSearchPositionClasses(String[] searchPositionClasses) {
		this.searchPositionClasses = searchPositionClasses;
	}

	public Integer getRelationPositionClasses() {
		return relationPositionClasses;
	}

	public void setRelationPositionClasses(Integer relationPositionClasses) {
		this.relationPositionClasses = relationPositionClasses;
	}

	public String[] getSearchDeptIDs() {
		return searchDeptIDs;
	}

	public void setSearchDeptIDs(String[] searchDeptIDs) {
		this.searchDeptIDs = searchDeptIDs;
	}

	public Integer getRelationDeptIDs() {
		return relationDeptIDs;
	}

	public void setRelationDeptIDs(Integer relationDeptIDs) {
		this.relationDeptIDs = relationDeptIDs;
	}

	public String getSearchScopeCodeInclude() {
		return searchScopeCodeInclude;
	}

	public void setSearchScopeCodeInclude(String searchScopeCodeInclude) {
		this.searchScopeCodeInclude = searchScopeCodeInclude;
	}

	

}
