/*
 * Lombok data holder for one membership: organisation and user ids, its own id, state, enabled
 * flag and dates.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.service;

import java.util.Date;

import lombok.Data;

@Data
public class OrgUser {

    private String organizationId;
    private String userId;
    private Boolean isEnable;
    private Date invalidDate;
    private Integer state;
    private String organizationUserId;
    private Date createDate;
}
