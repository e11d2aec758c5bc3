package com.belvefen.pd.elearning.basic.information.recommend.client.user;

import lombok.Data;

/**
 * A user with the user's organisation, as ms-ouser gives it.
 */
@Data
public class UserOrgInfo {
    private String userId;
    private String userName;
    private String name;
    private String organizationName;
    private String positionClass;
}
