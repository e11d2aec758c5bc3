// Stand-in for the kduck framework's AuthorityRule: the rule given to a menu group when authorities are saved.
package com.belvefen.kduck.module.authority.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class AuthorityRule extends ValueMap {

    public static final String MENU_GROUP_ID = "menuGroupId";
    public static final String AUTHORITY_RULE = "authorityRule";

    public AuthorityRule() {
    }

    public AuthorityRule(Map<String, Object> map) {
        super(map);
    }

    public String getMenuGroupId() {
        return getValueAsString(MENU_GROUP_ID);
    }

    public void setMenuGroupId(String menuGroupId) {
        setValue(MENU_GROUP_ID, menuGroupId);
    }

    public Integer getAuthorityRule() {
        return getValueAsInteger(AUTHORITY_RULE);
    }

    public void setAuthorityRule(Integer authorityRule) {
        setValue(AUTHORITY_RULE, authorityRule);
    }
}
