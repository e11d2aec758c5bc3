/*
 * Holds the class id, user ids and organization id that ClassesFeignClient.batchAddClassUserByBean
 * sends as its request body; the user id array is stored and returned as the same reference.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client.bean;

public class addClassUserBean {
    private String classID;
    private String[] userIDs;
    private String organizationID;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String[] getUserIDs() {
        return userIDs;
    }

    public void setUserIDs(String[] userIDs) {
        this.userIDs = userIDs;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }
}
