/*
 * Lightweight user view returned by the college and system-id lookups, with an Integer isCheck
 * flag whose intended values are the two constants below.
 */
package com.belvefen.pd.elearning.schooldepartmentuser.service;

public class SchoolUser {

    private String userId;
    private String name;
    private String headImg;

    /**
     * Starts at IS_CHECK_NO (0); because it is an Integer, the setter can still make it null.
     */
    private Integer isCheck = 0;

    public static final int IS_CHECK_YES = 1;
    public static final int IS_CHECK_NO = 0;

    public Integer getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Integer isCheck) {
        this.isCheck = isCheck;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
