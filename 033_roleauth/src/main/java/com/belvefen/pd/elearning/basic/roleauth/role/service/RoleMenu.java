/*
 * Holds one grant of an operation on a menu to a role, with an on/off flag; addRoleMenu builds
 * these enabled, and the DAO inserts, updates and reads them.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.service;

import com.belvefen.kcloud.core.validation.ValidGroups;

import javax.validation.constraints.NotNull;

public class RoleMenu {

    /**
     * Boxed constants assigned to isEnable; new grants built in the service use IS_ENABLE_TRUE.
     */
    public static final Boolean IS_ENABLE_TRUE = true;
    public static final Boolean IS_ENABLE_FALSE = false;

    private String roleMenuOpID;
    private String roleID;
    private String menuID;
    private String operationID;
    private Boolean isEnable;

    /**
     * Required only when validating with the Update group, so a create request may leave the ID
     * empty while an update must carry it.
     */
    @NotNull(groups = ValidGroups.Update.class)
    public String getRoleMenuOpID() {
        return roleMenuOpID;
    }

    public void setRoleMenuOpID(String roleMenuOpID) {
        this.roleMenuOpID = roleMenuOpID;
    }

    /**
     * Carries no groups, so it belongs to the Default validation group, unlike the ID above.
     */
    @NotNull
    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    @NotNull
    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    @NotNull
    public String getOperationID() {
        return operationID;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }
}
