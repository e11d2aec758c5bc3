package com.belvefen.pd.elearning.basic.roleauth.role.service;

import lombok.Data;

/**
 * An enabled menu operation that a user holds through one of the user's roles.
 */
@Data
public class RoleMenuOpt {
    private String roleID;
    private String roleCode;
    private String menuID;
    private String menuCode;
    private String operationID;
    private String opCode;
    private String reqMethod;
    private String reqUrl;
}
