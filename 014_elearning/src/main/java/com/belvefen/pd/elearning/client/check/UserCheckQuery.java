package com.belvefen.pd.elearning.client.check;

/**
 * Search of the users' checks by years and users.
 */
public class UserCheckQuery {
    private String[] years;
    private String[] userIds;

    public String[] getYears() {
        return years;
    }

    public void setYears(String[] years) {
        this.years = years;
    }

    public String[] getUserIds() {
        return userIds;
    }

    public void setUserIds(String[] userIds) {
        this.userIds = userIds;
    }
}
