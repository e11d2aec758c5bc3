/*
 * A row of the admin table recording which user is a group admin for which class, plus a
 * deleteState flag. addGroupManagement stores it with NOT_DELETE_OVER (0), overwriting any caller
 * value, and deleteGroupManagement finds rows by groupManagementId and class before removing them.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.entity;

public class GroupManagement {

    /**
     * These are the two deleteState values, 1 and 0; new admin rows always get 0.
     */
    public static final Integer DELETE_OVER = 1;//排除
    public static final Integer NOT_DELETE_OVER = 0;//不排除

    private String groupManagementId;
    private String userId;
    private String classId;
    private Integer deleteState;

    public String getGroupManagementId() {
        return groupManagementId;
    }

    public void setGroupManagementId(String groupManagementId) {
        this.groupManagementId = groupManagementId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Integer getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(Integer deleteState) {
        this.deleteState = deleteState;
    }

    public GroupManagement() {
    }

    public GroupManagement(String groupManagementId, String userId, String classId, Integer deleteState) {
        this.groupManagementId = groupManagementId;
        this.userId = userId;
        this.classId = classId;
        this.deleteState = deleteState;
    }
}
