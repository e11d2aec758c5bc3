/*
 * A filter for GroupManagement rows that extends the Query base, whose page size
 * deleteGroupManagement sets. The admin-id array and class id are filled together to find the
 * admins to remove from one class.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.service;

import com.belvefen.kcloud.core.service.Query;

public class GroupManagementQuery extends Query {

    private String[] queryGroupManagementId;
    private String queryClassId;

    public String[] getQueryGroupManagementId() {
        return queryGroupManagementId;
    }

    public void setQueryGroupManagementId(String[] queryGroupManagementId) {
        this.queryGroupManagementId = queryGroupManagementId;
    }

    public String getQueryClassId() {
        return queryClassId;
    }

    public void setQueryClassId(String queryClassId) {
        this.queryClassId = queryClassId;
    }
}
