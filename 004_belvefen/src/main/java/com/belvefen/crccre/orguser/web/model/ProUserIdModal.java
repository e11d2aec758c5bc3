package com.belvefen.crccre.orguser.web.model;

/** A person of the HR platform: the provider (HR organisation code) and the user's id there. */
public class ProUserIdModal {

    private String providerId;
    private String userId;

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
