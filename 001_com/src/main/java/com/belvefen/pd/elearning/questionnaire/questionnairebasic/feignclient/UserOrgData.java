package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import lombok.Data;

@Data
public class UserOrgData {

    private OrganizationInfo data;

    /** An organisation with its parent's name and its member count, as the user service answers it. */
    @Data
    public static class OrganizationInfo {

        private String organizationName;

        private String parentName;

        private String organizationUserNum;
    }
}
