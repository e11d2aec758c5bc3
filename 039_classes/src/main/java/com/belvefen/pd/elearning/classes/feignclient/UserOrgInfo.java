package com.belvefen.pd.elearning.classes.feignclient;

/**
 * A user with the organisation the user belongs to, as listed by the user service.
 */
public class UserOrgInfo {
    private String userId;
    private String name;
    private String organizationName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
