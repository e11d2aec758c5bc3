// Stand-in for the kduck framework's OrgUserAccountQuery: the conditions of a list of users with their organisation and account.
package com.belvefen.kduck.module.orguseraccount.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class OrgUserAccountQuery extends ValueMap {

    public static final String ORG_ID = "orgId";
    public static final String USER_ID = "userId";
    public static final String ORG_USER_TYPE = "orgUserType";
    public static final String EXCLUDE_USER_IDS = "excludeUserIds";

    public OrgUserAccountQuery() {
    }

    public OrgUserAccountQuery(Map<String, Object> map) {
        super(map);
    }

    public String getOrgId() {
        return getValueAsString(ORG_ID);
    }

    public void setOrgId(String orgId) {
        setValue(ORG_ID, orgId);
    }

    public String getUserId() {
        return getValueAsString(USER_ID);
    }

    public void setUserId(String userId) {
        setValue(USER_ID, userId);
    }

    public Integer getOrgUserType() {
        return getValueAsInteger(ORG_USER_TYPE);
    }

    public void setOrgUserType(Integer orgUserType) {
        setValue(ORG_USER_TYPE, orgUserType);
    }

    public String[] getExcludeUserIds() {
        return getValueAsArray(EXCLUDE_USER_IDS, String.class);
    }

    public void setExcludeUserIds(String[] excludeUserIds) {
        setValue(EXCLUDE_USER_IDS, excludeUserIds);
    }
}
