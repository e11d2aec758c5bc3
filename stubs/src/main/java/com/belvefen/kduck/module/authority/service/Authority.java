// Stand-in for the kduck framework's Authority: an authority of a role, post or user on a menu group.
package com.belvefen.kduck.module.authority.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class Authority extends ValueMap {

    public static final String AUTHORITY_ID = "authorityId";
    public static final String MENU_GROUP_ID = "menuGroupId";
    public static final String OBJECT_ID = "objectId";
    public static final String OBJECT_TYPE = "objectType";
    public static final String SCOPE_ORG_ID = "scopeOrgId";
    public static final String AUTHORITY_RULE = "authorityRule";

    public Authority() {
    }

    public Authority(Map<String, Object> map) {
        super(map);
    }

    public String getAuthorityId() {
        return getValueAsString(AUTHORITY_ID);
    }

    public void setAuthorityId(String authorityId) {
        setValue(AUTHORITY_ID, authorityId);
    }

    public String getMenuGroupId() {
        return getValueAsString(MENU_GROUP_ID);
    }

    public void setMenuGroupId(String menuGroupId) {
        setValue(MENU_GROUP_ID, menuGroupId);
    }

    public String getObjectId() {
        return getValueAsString(OBJECT_ID);
    }

    public void setObjectId(String objectId) {
        setValue(OBJECT_ID, objectId);
    }

    public String getObjectType() {
        return getValueAsString(OBJECT_TYPE);
    }

    public void setObjectType(String objectType) {
        setValue(OBJECT_TYPE, objectType);
    }

    public String getScopeOrgId() {
        return getValueAsString(SCOPE_ORG_ID);
    }

    public void setScopeOrgId(String scopeOrgId) {
        setValue(SCOPE_ORG_ID, scopeOrgId);
    }

    public Integer getAuthorityRule() {
        return getValueAsInteger(AUTHORITY_RULE);
    }

    public void setAuthorityRule(Integer authorityRule) {
        setValue(AUTHORITY_RULE, authorityRule);
    }
}
