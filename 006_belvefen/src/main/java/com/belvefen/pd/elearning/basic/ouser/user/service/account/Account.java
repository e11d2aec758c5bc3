/*
 * Holds one account row as AccountDao reads and writes it: sign-in fields, state, login way,
 * dates, and the wxAppid and wxOpenid that bindWeixin stores.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account;

import java.util.Date;

import lombok.Data;

@Data
public class Account {

    private String passwd;
    private String accountId;
    private String userId;
    private String userName;
    private Integer state;
    private Integer loginWay;
    private Date registDate;
    private Date activeTime;
    private String wxAppid;
    private String wxOpenid;
}
