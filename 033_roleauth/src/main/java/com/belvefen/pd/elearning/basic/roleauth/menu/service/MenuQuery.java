/*
 * Holds optional filters for menu lookups on top of the generic Query base. The service often
 * builds a raw instance with only the parent id set, to fetch one level of children at a time.
 */
package com.belvefen.pd.elearning.basic.roleauth.menu.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 
 * 查询类
 */
public class MenuQuery<T> extends Query<T> {
	private String searchMenuName;
	private Integer searchIsShow;
	/**
	 * The service sets this for each recursive child lookup and for the cascade delete, so it is
	 * the field that drives tree traversal.
	 */
	private String searchParentMenuId;
	private Integer searchMenuType;
	
	//SearchCustom
	private String searchRoleID;

	public String getSearchMenuName() {
		return searchMenuName;
	}

	public void setSearchMenuName(String searchMenuName) {
		this.searchMenuName = searchMenuName;
	}

	public Integer getSearchIsShow() {
		return searchIsShow;
	}

	public void setSearchIsShow(Integer searchIsShow) {
		this.searchIsShow = searchIsShow;
	}

	public String getSearchParentMenuId() {
		return searchParentMenuId;
	}

	public void setSearchParentMenuId(String searchParentMenuId) {
		this.searchParentMenuId = searchParentMenuId;
	}

	public Integer getSearchMenuType() {
		return searchMenuType;
	}

	public void setSearchMenuType(Integer searchMenuType) {
		this.searchMenuType = searchMenuType;
	}

	public String getSearchRoleID() {
		return searchRoleID;
	}

	public void setSearchRoleID(String searchRoleID) {
		this.searchRoleID = searchRoleID;
	}
	
}
