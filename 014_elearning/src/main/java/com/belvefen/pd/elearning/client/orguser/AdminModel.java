/*
 * Holds one user row as plain strings: the user id, two name fields, the organisation name and two
 * position fields. Values are set and read through plain accessors, with no checks.
 */
package com.belvefen.pd.elearning.client.orguser;

/**
 * A user with the organisation the user belongs to.
 */
public class AdminModel {
    /**
     * userId, userName and name are separate fields; none is derived from another.
     */
    private String userId;
    private String userName;
    private String name;
    /**
     * Only the organisation's name is held, not its id, so this row cannot be linked back to an
     * OrgInfo by key.
     */
    private String orgName;
    private String position;
    /**
     * Kept apart from position; the two are not checked against each other.
     */
    private String positionClass;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }
}
