/*
 * Query object for listing user addresses: adds a single user ID filter to the Query base, which
 * also holds the result list the controller fills in.
 */
package com.belvefen.pd.elearning.ecommerce.useraddress.service;

import com.belvefen.kcloud.core.service.Query;

public class UserAddressQuery extends Query<UserAddress> {

    private String searchUserID;
    
    /**
     * 设置 searchUserID
     */
    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    /**
     * 获取 searchUserID
     */
    public String getSearchUserID() {
        return searchUserID;
    }
}
