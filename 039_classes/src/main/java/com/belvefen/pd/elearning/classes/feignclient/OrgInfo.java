/*
 * Holds an organisation's id and name, each null until its setter is called.
 */
package com.belvefen.pd.elearning.classes.feignclient;

/**
 * An organisation as the user service lists it.
 */
public class OrgInfo {
    /**
     * The id is a String, so ids must be compared with equals. Using == would compare references
     * and can miss equal ids.
     */
    private String organizationId;
    private String organizationName;

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
