/*
 * A user of an organisation, as listed in the user service's paged reply of OrgUserModel. Unknown
 * JSON fields are ignored, so fields added to that reply do not break reading.
 */
package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdminModel {

    private String userId;
    private String scopeCode;
    private String name;
    private String positionClass;
    private String orgName;
    private Integer gender;
    private String position;
    private String userName;
    private String divisionName;
    private String manageScope;
    private String mobileNumber;
    private String roleName;
    private String[] scopeOrgIDs;
    private Integer state;
    private String professionalTitles;
}
