/*
 * A filter for GoodFriends lookups made of one class id and an array of zuserId values, on top of
 * the paging fields of the Query base.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.service;

import com.belvefen.kcloud.core.service.Query;

public class GoodFriendsQuery  extends Query {

    private String queryClassId;
    /**
     * deleteGroupManagement fills this with the user ids of the admins being removed.
     */
    private String[] queryZuserId;

    public String getQueryClassId() {
        return queryClassId;
    }

    public void setQueryClassId(String queryClassId) {
        this.queryClassId = queryClassId;
    }

    public String[] getQueryZuserId() {
        return queryZuserId;
    }

    public void setQueryZuserId(String[] queryZuserId) {
        this.queryZuserId = queryZuserId;
    }
}
