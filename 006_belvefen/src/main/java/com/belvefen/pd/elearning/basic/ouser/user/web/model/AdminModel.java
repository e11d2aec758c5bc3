/*
 * Carries a user's id, names, e-mail and mobile together with one organisation, a role name, the
 * manageScope text and the scopeOrgIDs array of organisation ids.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;


import lombok.Data;

@Data
public class AdminModel {

    private String userId;
    private String name;
    private String userName;
    private String email;
    private String organizationId;
    private String organizationName;
    private String manageScope;
    private String roleName;
    private String mobileNumber;
    private String[] scopeOrgIDs;
}
