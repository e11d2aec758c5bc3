// Stand-in for the kduck framework's PositionUserQuery: the conditions of a list of position users.
package com.belvefen.kduck.module.position.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class PositionUserQuery extends ValueMap {

    public static final String POSITION_ID = "positionId";
    public static final String USER_NAME = "userName";

    public PositionUserQuery() {
    }

    public PositionUserQuery(Map<String, Object> map) {
        super(map);
    }

    public String getPositionId() {
        return getValueAsString(POSITION_ID);
    }

    public void setPositionId(String positionId) {
        setValue(POSITION_ID, positionId);
    }

    public String getUserName() {
        return getValueAsString(USER_NAME);
    }

    public void setUserName(String userName) {
        setValue(USER_NAME, userName);
    }
}
