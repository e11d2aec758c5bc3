package com.belvefen.pd.elearning.basic.roleauth.role.web.model;

import lombok.Data;

/**
 * A user with one of the user's roles.
 */
@Data
public class RoleUserModel {
    private String roleId;
    private String roleName;
    private String roleCode;
    private String userId;
    private String userName;
    private String name;
    private String orgId;
    private String orgName;
}
