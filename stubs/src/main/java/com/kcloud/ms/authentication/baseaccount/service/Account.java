// Stand-in for the kcloud authentication service's account bean: a sign-in account of a user
// (k_account row, kept by 006's account tables).
package com.kcloud.ms.authentication.baseaccount.service;

import java.util.Date;

import lombok.Data;

@Data
public class Account {

    public static final Integer ACCOUNT_STATE_ENABLED = 1;

    private String accountId;
    private String userId;
    private String accountName;
    private String displayName;
    private String password;
    private Integer accountState;
    private String email;
    private String phone;
    private Date createTime;
}
