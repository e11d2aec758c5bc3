// Stand-in for the kduck framework's PositionUser: a user in a position (k_position_user).
package com.belvefen.kduck.module.position.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class PositionUser extends ValueMap {

    public static final String POSITION_USER_ID = "positionUserId";
    public static final String POSITION_ID = "positionId";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String OFFICE_NAME = "officeName";
    public static final String OFFICE_TYPE = "officeType";
    public static final String ORG_ID = "orgId";
    public static final String ORG_PATH_NAME = "orgPathName";
    public static final String CREATE_USER_ID = "createUserId";
    public static final String ORDER_NUM = "orderNum";

    public PositionUser() {
    }

    public PositionUser(Map<String, Object> map) {
        super(map);
    }

    public String getPositionUserId() {
        return getValueAsString(POSITION_USER_ID);
    }

    public void setPositionUserId(String positionUserId) {
        setValue(POSITION_USER_ID, positionUserId);
    }

    public String getPositionId() {
        return getValueAsString(POSITION_ID);
    }

    public void setPositionId(String positionId) {
        setValue(POSITION_ID, positionId);
    }

    public String getUserId() {
        return getValueAsString(USER_ID);
    }

    public void setUserId(String userId) {
        setValue(USER_ID, userId);
    }

    public String getUserName() {
        return getValueAsString(USER_NAME);
    }

    public void setUserName(String userName) {
        setValue(USER_NAME, userName);
    }

    public String getOfficeName() {
        return getValueAsString(OFFICE_NAME);
    }

    public void setOfficeName(String officeName) {
        setValue(OFFICE_NAME, officeName);
    }

    public String getOfficeType() {
        return getValueAsString(OFFICE_TYPE);
    }

    public void setOfficeType(String officeType) {
        setValue(OFFICE_TYPE, officeType);
    }

    public String getOrgId() {
        return getValueAsString(ORG_ID);
    }

    public void setOrgId(String orgId) {
        setValue(ORG_ID, orgId);
    }

    public String getOrgPathName() {
        return getValueAsString(ORG_PATH_NAME);
    }

    public void setOrgPathName(String orgPathName) {
        setValue(ORG_PATH_NAME, orgPathName);
    }

    public String getCreateUserId() {
        return getValueAsString(CREATE_USER_ID);
    }

    public void setCreateUserId(String createUserId) {
        setValue(CREATE_USER_ID, createUserId);
    }

    public Integer getOrderNum() {
        return getValueAsInteger(ORDER_NUM);
    }

    public void setOrderNum(Integer orderNum) {
        setValue(ORDER_NUM, orderNum);
    }
}
