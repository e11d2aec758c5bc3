/*
 * Gives typed access to one user-info-collection record that is held as a key–value map. Each
 * setter stores its value under a fixed camelCase key, and each getter reads it back as a String,
 * Integer or Date. The keys match the parameter names bound by UserInfoCollectionQuery and the
 * names the service writes directly into rows, such as "confirmState". That lets a row fetched by
 * the query, or a merged listing row, be converted into this class and read through the getters.
 */
package com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class UserInfoCollection extends ValueMap {

    /**
     * These key strings must stay equal to the query's parameter names and to the literal keys the
     * service puts into maps; otherwise getters return values that were never stored under that
     * key.
     */
    private static final String USER_INFO_COLLECTION_ID = "userInfoCollectionId";
    private static final String USER_ID = "userId";
    private static final String CONFIRM_STATE = "confirmState";
    private static final String CONFIRM_USER = "confirmUser";
    private static final String CONFIRM_DATE = "confirmDate";
    private static final String UPPER_CONFIRM_USER = "upperConfirmUser";
    private static final String UPPER_CONFIRM_DATE = "upperConfirmDate";
    private static final String BATCH_ID = "batchId";  // 采集批次ID

    public UserInfoCollection() {

    }

    /**
     * Entries are copied only for a non-null argument, so passing null gives an empty record
     * instead of an exception.
     */
    public UserInfoCollection(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    public UserInfoCollection(Map<String, Object> map) {
        super(map);
    }

    public void setUserInfoCollectionId(String userInfoCollectionId) {
        super.setValue(USER_INFO_COLLECTION_ID, userInfoCollectionId);
    }

    public String getUserInfoCollectionId() {
        return super.getValueAsString(USER_INFO_COLLECTION_ID);
    }

    public void setUserId(String userId) {
        super.setValue(USER_ID, userId);
    }

    public String getUserId() {
        return super.getValueAsString(USER_ID);
    }

    /**
     * The state is the integer code the service takes from ConfirmStateEnum.getState(), not the
     * enum itself.
     */
    public void setConfirmState(Integer confirmState) {
        super.setValue(CONFIRM_STATE, confirmState);
    }

    public Integer getConfirmState() {
        return super.getValueAsInteger(CONFIRM_STATE);
    }

    public void setConfirmUser(String confirmUser) {
        super.setValue(CONFIRM_USER, confirmUser);
    }

    public String getConfirmUser() {
        return super.getValueAsString(CONFIRM_USER);
    }

    public void setConfirmDate(Date confirmDate) {
        super.setValue(CONFIRM_DATE, confirmDate);
    }

    public Date getConfirmDate() {
        return super.getValueAsDate(CONFIRM_DATE);
    }

    public void setUpperConfirmUser(String upperConfirmUser) {
        super.setValue(UPPER_CONFIRM_USER, upperConfirmUser);
    }

    public String getUpperConfirmUser() {
        return super.getValueAsString(UPPER_CONFIRM_USER);
    }

    public void setUpperConfirmDate(Date upperConfirmDate) {
        super.setValue(UPPER_CONFIRM_DATE, upperConfirmDate);
    }

    public Date getUpperConfirmDate() {
        return super.getValueAsDate(UPPER_CONFIRM_DATE);
    }

    public void setBatchId(String batchId) {
        super.setValue(BATCH_ID, batchId);
    }

    public String getBatchId() {
        return super.getValueAsString(BATCH_ID);
    }

}
