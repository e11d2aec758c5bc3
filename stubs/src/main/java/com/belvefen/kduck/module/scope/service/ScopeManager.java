// Stand-in for the kduck framework's ScopeManager: a manager of a scope.
package com.belvefen.kduck.module.scope.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class ScopeManager extends ValueMap {

    public static final String MANAGER_ID = "managerId";
    public static final String MANAGER_NAME = "managerName";
    public static final String MANAGER_TYPE = "managerType";
    public static final String PROVIDER_ID = "providerId";

    public ScopeManager() {
    }

    public ScopeManager(Map<String, Object> map) {
        super(map);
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

    public String getProviderId() {
        return getValueAsString(PROVIDER_ID);
    }

    public void setProviderId(String providerId) {
        setValue(PROVIDER_ID, providerId);
    }
}
