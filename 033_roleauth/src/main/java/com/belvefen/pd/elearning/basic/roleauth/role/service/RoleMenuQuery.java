/*
 * Carries the role and menu filters that RoleDao.listRoleMenu receives under the parameter name
 * query when listing role–menu rows.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.service;

public class RoleMenuQuery {
    private String searchRoleID;
    private String searchMenuID;


    public String getSearchRoleID() {
        return searchRoleID;
    }

    public void setSearchRoleID(String searchRoleID) {
        this.searchRoleID = searchRoleID;
    }

    public String getSearchMenuID() {
        return searchMenuID;
    }

    public void setSearchMenuID(String searchMenuID) {
        this.searchMenuID = searchMenuID;
    }
}
