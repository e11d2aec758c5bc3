package com.belvefen.pd.elearning.course.client.user;

import lombok.Data;

@Data
public class OrgUserModel {
    private String deptName;
    private String userID;
    private String organizationName;

    /** The user service answers the user's ID as userId. */
    public void setUserId(String userId) {
        this.userID = userId;
    }
}
