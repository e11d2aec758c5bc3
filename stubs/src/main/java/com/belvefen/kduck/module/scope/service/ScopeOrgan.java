// Stand-in for the kduck framework's ScopeOrgan: an organisation of a scope.
package com.belvefen.kduck.module.scope.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class ScopeOrgan extends ValueMap {

    public static final String ORG_ID = "orgId";
    public static final String ORG_NAME = "orgName";

    public ScopeOrgan() {
    }

    public ScopeOrgan(Map<String, Object> map) {
        super(map);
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
}
