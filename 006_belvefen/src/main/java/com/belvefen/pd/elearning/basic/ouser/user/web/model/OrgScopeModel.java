/*
 * Links a userId to an organisationId and an organisationName, one link per object.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;


import lombok.Data;

@Data
public class OrgScopeModel {

    private String organizationName;
    private String userId;
    private String organizationId;
}
