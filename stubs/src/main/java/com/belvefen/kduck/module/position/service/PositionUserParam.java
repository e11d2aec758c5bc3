// Stand-in for the kduck framework's PositionUserParam: a user to put in a position.
package com.belvefen.kduck.module.position.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class PositionUserParam extends ValueMap {

    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String OFFICE_NAME = "officeName";
    public static final String OFFICE_TYPE = "officeType";

    public PositionUserParam() {
    }

    public PositionUserParam(Map<String, Object> map) {
        super(map);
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
}
