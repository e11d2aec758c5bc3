/*
 * Holds one role defined in a class: its id, code, name, role type, owning class, creator and
 * creation date, and the class users holding it. SYSTEM_TYPE marks the roles every class starts
 * with.
 */
package com.belvefen.pd.elearning.classes.role.service;

import java.util.Date;
import java.util.List;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassRole {

    /** Role type of the roles every class starts with. */
    public static final Integer SYSTEM_TYPE = 1;

    private String roleID;
    private String classID;
    private Date createDate;
    private String createUser;
    private String roleCode;
    private String roleName;
    /**
     * roleType is a nullable Integer. Test it with SYSTEM_TYPE.equals(role.getRoleType()), which
     * returns false for an unset type instead of throwing.
     */
    private Integer roleType;
    /**
     * userList is null until set and is stored without copying, so the caller's later changes to
     * that list show through getUserList.
     */
    private List<ClassUserRole> userList;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public List<ClassUserRole> getUserList() {
        return userList;
    }

    public void setUserList(List<ClassUserRole> userList) {
        this.userList = userList;
    }
}
