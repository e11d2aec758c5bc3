package com.belvefen.pd.elearning.basic.ouser.organization.service;

import lombok.Data;

/**
 * An organisation as the questionnaire service reads it: name, parent name and the number of its users.
 */
@Data
public class MSQuestionnaireOrganization {

    private String organizationId;
    private String organizationName;
    private String parentName;
    private String scopeCode;
    private Integer organizationUserNum;
}
