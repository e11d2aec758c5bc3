// Stand-in for the kduck framework's Scope: a management scope: a manager and an organisation it manages (k_scope).
package com.belvefen.kduck.module.scope.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class Scope extends ValueMap {

    public static final String SCOPE_ID = "scopeId";
    public static final String ORG_ID = "orgId";
    public static final String ORG_NAME = "orgName";
    public static final String MANAGER_ID = "managerId";
    public static final String MANAGER_NAME = "managerName";
    public static final String MANAGER_TYPE = "managerType";

    public Scope() {
    }

    public Scope(Map<String, Object> map) {
        super(map);
    }

    public String getScopeId() {
        return getValueAsString(SCOPE_ID);
    }

    public void setScopeId(String scopeId) {
        setValue(SCOPE_ID, scopeId);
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

    public String getManagerId() {
        return getValueAsString(MANAGER_ID);
    }

    public void setManagerId(String managerId) {
        setValue(MANAGER_ID, managerId);
    }

    public String getManagerName() {
        return getValueAsString(MANAGER_NAME);
    }

    public void setManagerName(String managerName) {
        setValue(MANAGER_NAME, managerName);
    }

    public String getManagerType() {
        return getValueAsString(MANAGER_TYPE);
    }

    public void setManagerType(String managerType) {
        setValue(MANAGER_TYPE, managerType);
    }
}
