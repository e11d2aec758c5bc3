/*
 * Carries the filters for the role–user listings, on top of the framework Query typed to
 * RoleUserModel, the same row type those DAO methods return. RoleDao hands it to its statements
 * under the parameter name query, so the statements reach these fields as query.searchUserId and
 * so on.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.service;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.basic.roleauth.role.web.model.RoleUserModel;

import java.util.List;

public class RoleUserQuery extends Query<RoleUserModel>{
    /**
     * Mapping statements read these fields by property name through their getters, so renaming a
     * getter means changing any statement that uses it.
     */
    private String searchUserId;
    private String searchOrgId;
    private String  searchUserName;
    private String searchName;
    private String searchRoleId;
    private String searchRoleCode;
    /**
     * Paired with searchRoleCode as a separate filter; both are plain strings with no check on
     * their content here.
     */
    private String searchNoRoleCode;
    /**
     * Holds a list of RoleUserModel on the query object itself, apart from the lists the DAO
     * methods return.
     */
    private List<RoleUserModel> data;

    public String getSearchNoRoleCode() {
        return searchNoRoleCode;
    }

    public void setSearchNoRoleCode(String searchNoRoleCode) {
        this.searchNoRoleCode = searchNoRoleCode;
    }

    public String getSearchRoleCode() {
		return searchRoleCode;
	}
	
	public void setSearchRoleCode(String searchRoleCode) {
		this.searchRoleCode = searchRoleCode;
	}

	public String getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(String searchUserId) {
        this.searchUserId = searchUserId;
    }

    public String getSearchOrgId() {
        return searchOrgId;
    }

    public void setSearchOrgId(String searchOrgId) {
        this.searchOrgId = searchOrgId;
    }

    public String getSearchUserName() {
        return searchUserName;
    }

    public void setSearchUserName(String searchUserName) {
        this.searchUserName = searchUserName;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchRoleId() {
        return searchRoleId;
    }

    public void setSearchRoleId(String searchRoleId) {
        this.searchRoleId = searchRoleId;
    }

    public List<RoleUserModel> getData() {
        return data;
    }

    public void setData(List<RoleUserModel> data) {
        this.data = data;
    }
}
