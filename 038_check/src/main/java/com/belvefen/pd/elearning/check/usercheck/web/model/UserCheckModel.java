/*
 * Holds the user check results of one check as a single list that callers set and read whole; it
 * stays null until set.
 */
package com.belvefen.pd.elearning.check.usercheck.web.model;

import com.belvefen.pd.elearning.check.usercheck.service.UserCheck;
import java.util.List;

/**
 * 一次考核的用户考核结果
 */
public class UserCheckModel {

    private List<UserCheck> userChecks;

    public List<UserCheck> getUserChecks() {
        return userChecks;
    }

    public void setUserChecks(List<UserCheck> userChecks) {
        this.userChecks = userChecks;
    }
}
