/*
 * One range entry for a check; addCheckObjRange copies its entity ID into each new range row.
 */
package com.belvefen.pd.elearning.check.service.checkobj;

/**
 * 要加入考核的一个范围对象
 */
public class CheckObjRangeModel {

    private String entityID;

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }
}
