// Stand-in for the kduck framework's OrgUserAccount: a user with its organisation and account state (v_user_org_account).
package com.belvefen.kduck.module.orguseraccount.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class OrgUserAccount extends ValueMap {

    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String ORG_ID = "orgId";
    public static final String ORG_NAME = "orgName";
    public static final String ACCOUNT_STATE = "accountState";

    public OrgUserAccount() {
    }

    public OrgUserAccount(Map<String, Object> map) {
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

    public String getOrgId() {
        return getValueAsString(ORG_ID);
    }

    public void setOrgId(String orgId) {
        setValue(ORG_ID, orgId);
    }

    public String getOrgName() {
        return getValueAsString(ORG_NAME);
    }

    public void setOrgName(String orgName) {
        setValue(ORG_NAME, orgName);
    }

    public Integer getAccountState() {
        return getValueAsInteger(ACCOUNT_STATE);
    }

    public void setAccountState(Integer accountState) {
        setValue(ACCOUNT_STATE, accountState);
    }
}
