/*
 * A user as an organisation listing returns it: ids and names, organisation, position class,
 * contact details, country, gender and state, plus the fields gH, mZMC, nL, xBMC, xZC and zZMMMC
 * under their own names.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class UserOrgInfo {

    private String userId;
    private String name;
    private String organizationName;
    private String organizationId;
    private String positionClass;
    private String positionClassName;
    private String email;
    private String mobileNumber;
    private String userName;
    private String country;
    private Integer gender;
    private String gH;
    private String mZMC;
    private String nL;
    private String originalName;
    private Integer state;
    private String xBMC;
    private String xZC;
    private String zZMMMC;

}
