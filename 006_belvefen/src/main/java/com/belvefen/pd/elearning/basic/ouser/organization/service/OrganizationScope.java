/*
 * Lombok data holder for one organisation scope: ids, name, scope code, enabled flag, user and
 * dates.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import java.util.Date;

import lombok.Data;

@Data
public class OrganizationScope {

    private String organizationId;
    private String organizationName;
    private String scopeCode;
    private Boolean isEnable;
    private String scopeId;
    private Date invalidDate;
    private String userId;
    private Date createDate;
}
