package com.belvefen.pd.elearning.basic.message.message.feignclient;

import lombok.Data;

/**
 * A user with the organisation the user belongs to, as ms-ouser returns it.
 */
@Data
public class UserOrgInfo {
    private String userId;
    private String userName;
    private String name;
    private String mobileNumber;
    private String email;
    private String orgId;
    private String orgName;
}
