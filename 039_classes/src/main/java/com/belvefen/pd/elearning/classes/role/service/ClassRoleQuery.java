/*
 * Criteria object for listing class roles. ClassRoleServiceImpl passes it unchanged to the mapper,
 * where it is visible as query and its getters supply the filter values. searchRoleType is a boxed
 * Integer so it can stay null and leave the role type unset, whereas an int would always carry a
 * value. The base Query type is parameterised with ClassRole, the row type the listing returns.
 */
package com.belvefen.pd.elearning.classes.role.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassRoleQuery  extends Query<ClassRole>{

    private String searchRoleCode;
    private Integer searchRoleType;
    private String searchRoleName;
    private String searchClassID;
    private String searchUserID;

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchRoleName() {
        return searchRoleName;
    }

    public void setSearchRoleName(String searchRoleName) {
        this.searchRoleName = searchRoleName;
    }

    public void setSearchRoleCode(String searchRoleCode) {
        this.searchRoleCode = searchRoleCode;
    }

    public String getSearchRoleCode() {
        return searchRoleCode;
    }

    public void setSearchRoleType(Integer searchRoleType) {
        this.searchRoleType = searchRoleType;
    }

    public Integer getSearchRoleType() {
        return searchRoleType;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }
}
