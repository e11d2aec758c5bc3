/*
 * Holds one account record from the user service: its ID, user name, password field, numeric state
 * and login way, and its registration and activation times. Every field is a wrapper or reference
 * type with a plain getter and setter, so a value missing from a response stays null rather than
 * becoming zero or false.
 */
package com.belvefen.pd.elearning.check.client.ouser;

import java.util.Date;

/**
 * 用户服务的账号
 */
public class Account {

    private String accountId;
    private String userName;
    private String passwd;
    /**
     * Integer rather than int, so an absent state reads back as null and must be checked before it
     * is unboxed or compared with ==.
     */
    private Integer state;
    private Integer loginWay;
    private Date registDate;
    private Date activeTime;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(Integer loginWay) {
        this.loginWay = loginWay;
    }

    public Date getRegistDate() {
        return registDate;
    }

    public void setRegistDate(Date registDate) {
        this.registDate = registDate;
    }

    public Date getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Date activeTime) {
        this.activeTime = activeTime;
    }
}
