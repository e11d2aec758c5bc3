/*
 * Holds one organisation of the user service: its id, its name and a scope code, as plain strings
 * with plain accessors.
 */
package com.belvefen.pd.elearning.client.orguser;

/**
 * An organisation of the user service.
 */
public class OrgInfo {
    private String organizationID;
    private String organizationName;
    /**
     * Kept as given, with no format or null check.
     */
    private String scopeCode;

    public String getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }
}
