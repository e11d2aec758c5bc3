/*
 * Carries identity search criteria, one identity code and a set of user ids, on top of the paging
 * fields inherited from Query.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.identity;

import com.belvefen.kcloud.core.service.Query;

/**
 * 用户身份查询对象
 */
public class IdentityQuery extends Query<Identity> {

    private String searchIdentityCode;
    /**
     * An array lets one query match many users; the batch methods pass the caller's array through
     * unchanged.
     */
    private String[] searchUserIds;

    public String getSearchIdentityCode() {
        return searchIdentityCode;
    }

    public void setSearchIdentityCode(String searchIdentityCode) {
        this.searchIdentityCode = searchIdentityCode;
    }

    public String[] getSearchUserIds() {
        return searchUserIds;
    }

    public void setSearchUserIds(String[] searchUserIds) {
        this.searchUserIds = searchUserIds;
    }
}
