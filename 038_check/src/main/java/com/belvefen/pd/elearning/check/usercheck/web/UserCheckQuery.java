/*
 * JSON body for listAllUserCheck: user IDs, one object type and years as strings; the controller
 * passes each field to the service without change.
 */
package com.belvefen.pd.elearning.check.usercheck.web;

/**
 * 用户考核结果查询：用户、考核对象类型、年度
 */
public class UserCheckQuery {

    private String[] userIds;
    private String objType;
    private String[] years;

    public String[] getUserIds() {
        return userIds;
    }

    public void setUserIds(String[] userIds) {
        this.userIds = userIds;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String[] getYears() {
        return years;
    }

    public void setYears(String[] years) {
        this.years = years;
    }
}
