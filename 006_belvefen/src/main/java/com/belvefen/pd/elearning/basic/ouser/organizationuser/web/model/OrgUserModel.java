package com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model;

/**
 * A member of an organisation with the user's fields, as the organisation-user lists return it.
 */
public class OrgUserModel extends com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel {

    /** The organisation's number of members, as the organisation list (/listOrg) counts them. */
    private Integer userNum;

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    /** The organisation ID under the name the check service's OrgInfo reads. */
    public String getOrganizationID() {
        return getOrganizationId();
    }
}
