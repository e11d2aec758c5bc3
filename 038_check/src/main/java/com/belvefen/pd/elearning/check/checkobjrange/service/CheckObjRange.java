/*
 * Holds one range row linking a check to one entity through checkID, entityID and entityCode, with
 * plain getters and setters; CheckUserModel wraps one and forwards all four properties to it.
 */
package com.belvefen.pd.elearning.check.checkobjrange.service;

/**
 * 考核对象范围：考核选中的一个机构、职级或用户（entityCode 为范围编码）
 */
public class CheckObjRange {

    /**
     * All four fields start null; nothing here checks that they are set before a range is saved.
     */
    private String checkObjRangeID;
    private String checkID;
    private String entityID;
    private String entityCode;

    public String getCheckObjRangeID() {
        return checkObjRangeID;
    }

    public void setCheckObjRangeID(String checkObjRangeID) {
        this.checkObjRangeID = checkObjRangeID;
    }

    public String getCheckID() {
        return checkID;
    }

    public void setCheckID(String checkID) {
        this.checkID = checkID;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }
}
