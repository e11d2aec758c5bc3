/*
 * Describes a user with an ID, a name, a birthday, a job start date and a nested Account. The
 * sign-in name sits inside account, not on the user, so readers go through
 * getAccount().getUserName() and have to handle a null account.
 */
package com.belvefen.pd.elearning.attendance.feignclient.user;

import java.util.Date;

/**
 * A user of the user service with its account.
 */
public class User {
    private String userId;
    private String name;
    /**
     * birthday and jobDate are held by reference. UserOrgInfo carries age and jobYear as separate
     * ints, and nothing here derives those from these dates.
     */
    private Date birthday;
    private Date jobDate;
    private Account account;

    /** The user's sign-in account. */
    public static class Account {
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getJobDate() {
        return jobDate;
    }

    public void setJobDate(Date jobDate) {
        this.jobDate = jobDate;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
