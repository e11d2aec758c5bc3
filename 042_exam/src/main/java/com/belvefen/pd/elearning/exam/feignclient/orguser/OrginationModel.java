package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * An organisation as the user service gives it.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrginationModel {

    private String organizationID;
    private String organizationName;
    private String scopeCode;
}
