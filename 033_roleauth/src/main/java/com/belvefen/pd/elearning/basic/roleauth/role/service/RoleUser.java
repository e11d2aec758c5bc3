package com.belvefen.pd.elearning.basic.roleauth.role.service;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The link of a user to a role (table k_role_user).
 */
@Data
@NoArgsConstructor
public class RoleUser {
    private String roleUserID;
    private String roleID;
    private String userID;

    public RoleUser(String roleID, String userID) {
        this.roleID = roleID;
        this.userID = userID;
    }
}
