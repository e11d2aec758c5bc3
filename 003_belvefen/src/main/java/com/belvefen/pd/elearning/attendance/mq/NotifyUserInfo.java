/*
 * Bean for one receiver of a system message, held in NotifyRecord's user list. SystemMsgSender's
 * ObjectMapper serializes it through its getters.
 */
package com.belvefen.pd.elearning.attendance.mq;

/**
 * A receiver of a system message.
 */
public class NotifyUserInfo {
    private String userID;
    private String userName;
    private String name;
    private String mobileNumber;
    private String email;

    /**
     * Jackson needs this no-argument constructor to build the object when reading JSON back.
     */
    public NotifyUserInfo() {
    }

    /**
     * Fills all five fields in one call, in the order ID, user name, name, mobile number, email.
     */
    public NotifyUserInfo(String userID, String userName, String name, String mobileNumber, String email) {
        this.userID = userID;
        this.userName = userName;
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.email = email;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
