/*
 * Carries optional filters for menu operation lookups, by code, name, owning menu and role, on top
 * of the shared Query base. MenuDao receives it under the name query for listMenuOperation and
 * listMenuOperationModel.
 */
package com.belvefen.pd.elearning.basic.roleauth.menu.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 
 * 查询类
 */
public class MenuOperationQuery extends Query<MenuOperation> {
	private String searchOpCode;
	private String searchOpName;
	private String searchMenuID;
	private String searchRoleID;
	public String getSearchMenuID() {
		return searchMenuID;
	}
	public void setSearchMenuID(String searchMenuID) {
		this.searchMenuID = searchMenuID;
	}
	public String getSearchOpCode() {
		return searchOpCode;
	}
	public void setSearchOpCode(String searchOpCode) {
		this.searchOpCode = searchOpCode;
	}
	public String getSearchOpName() {
		return searchOpName;
	}
	public void setSearchOpName(String searchOpName) {
		this.searchOpName = searchOpName;
	}
	public String getSearchRoleID() {
		return searchRoleID;
	}
	public void setSearchRoleID(String searchRoleID) {
		this.searchRoleID = searchRoleID;
	}
	
}
