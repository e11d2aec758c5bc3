/*
 * Typed record for one state-change log entry, built on ValueMap so it can be passed straight to
 * the generic add and list calls. Each setter stores under a fixed camelCase key with setValue.
 * Each getter reads that key back through a typed getValueAs* conversion.
 */
package com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class InfoCollectionStateLog extends ValueMap{

    /**
     * These keys are the same names InfoCollectionStateLogQuery binds its conditions to, so a
     * populated record doubles as a query parameter map.
     */
    private final static String STATE_LOG_ID = "stateLogId";
    private final static String COLLECTION_TYPE = "collectionType";
    private final static String COLLECTION_ID = "collectionId";
    private final static String OPERATE_DATE = "operateDate";
    private final static String OPERATE_USER_ID = "operateUserId";
    private final static String OPERATE_USER_NAME = "operateUserName";
    private final static String BEFORE_STATE = "beforeState";
    private final static String TRANSFER_STATE = "transferState";
    private final static String REMARK = "remark";

    public InfoCollectionStateLog() {
    }

    /**
     * A null argument yields an empty record instead of failing. Otherwise all entries are copied
     * in with putAll.
     */
    public InfoCollectionStateLog(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    /**
     * Unlike the ValueMap constructor above, this one hands the map to the superclass constructor
     * with no null check of its own.
     */
    public InfoCollectionStateLog(Map<String, Object> map) {
        super(map);
    }

    public void setStateLogId(String stateLogId) {
        super.setValue(STATE_LOG_ID, stateLogId);
    }

    /**
     * The service never sets this ID itself. It reads it after insertion to link the archive row.
     */
    public String getStateLogId() {
        return super.getValueAsString(STATE_LOG_ID);
    }

    public void setCollectionType(String collectionType) {
        super.setValue(COLLECTION_TYPE, collectionType);
    }

    public String getCollectionType() {
        return super.getValueAsString(COLLECTION_TYPE);
    }

    public void setCollectionId(String collectionId) {
        super.setValue(COLLECTION_ID, collectionId);
    }

    public String getCollectionId() {
        return super.getValueAsString(COLLECTION_ID);
    }

    public void setOperateDate(Date operateDate) {
        super.setValue(OPERATE_DATE, operateDate);
    }

    /**
     * The value is read back as a Date through getValueAsDate, matching the Date stored by
     * setOperateDate.
     */
    public Date getOperateDate() {
        return super.getValueAsDate(OPERATE_DATE);
    }

    public void setOperateUserId(String operateUserId) {
        super.setValue(OPERATE_USER_ID, operateUserId);
    }

    public String getOperateUserId() {
        return super.getValueAsString(OPERATE_USER_ID);
    }

    public void setOperateUserName(String operateUserName) {
        super.setValue(OPERATE_USER_NAME, operateUserName);
    }

    public String getOperateUserName() {
        return super.getValueAsString(OPERATE_USER_NAME);
    }

    /**
     * Both states are stored as Integer codes. The log keeps the state before the change and the
     * state it moved to.
     */
    public void setBeforeState(Integer beforeState) {
        super.setValue(BEFORE_STATE, beforeState);
    }

    public Integer getBeforeState() {
        return super.getValueAsInteger(BEFORE_STATE);
    }

    public void setTransferState(Integer transferState) {
        super.setValue(TRANSFER_STATE, transferState);
    }

    public Integer getTransferState() {
        return super.getValueAsInteger(TRANSFER_STATE);
    }

    public void setRemark(String remark) {
        super.setValue(REMARK, remark);
    }

    public String getRemark() {
        return super.getValueAsString(REMARK);
    }
}
