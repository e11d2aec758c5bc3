/*
 * A class-scoped friend row linking a zuserId to a fuserId, with delete and black state flags.
 * addGroupManagement builds these rows with both flags 0 and no goodFriendsId, writing one row in
 * each direction between the admin and every class user it adds. deleteGroupManagement later reads
 * goodFriendsId back from looked-up rows to delete them by id.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.entity;

public class GoodFriends{

    /**
     * The delete and black flags share the values 1 and 0, and addGroupManagement sets only the 0
     * values.
     */
    public static final Integer DELETE_OVER = 1;//排除
    public static final Integer NOT_DELETE_OVER = 0;//不排除
    public static final Integer BLACK_OVER = 1;//排除
    public static final Integer NOT_BLACK_OVER = 0;//不排除

    /**
     * Left unset by addGroupManagement; deleteGroupManagement collects it from the friend rows it
     * looks up and deletes by it.
     */
    private String goodFriendsId;
    private String classId;
    private String zuserId;
    private String fuserId;
    private Integer deleteState;
    private Integer blackState;

    public GoodFriends() {

    }

    public GoodFriends(String goodFriendsId, String classId, String zuserId, String fuserId, Integer deleteState, Integer blackState) {
        this.goodFriendsId = goodFriendsId;
        this.classId = classId;
        this.zuserId = zuserId;
        this.fuserId = fuserId;
        this.deleteState = deleteState;
        this.blackState = blackState;
    }

    public String getGoodFriendsId() {
        return goodFriendsId;
    }

    public void setGoodFriendsId(String goodFriendsId) {
        this.goodFriendsId = goodFriendsId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getZuserId() {
        return zuserId;
    }

    public void setZuserId(String zuserId) {
        this.zuserId = zuserId;
    }

    public String getFuserId() {
        return fuserId;
    }

    public void setFuserId(String fuserId) {
        this.fuserId = fuserId;
    }

    public Integer getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(Integer deleteState) {
        this.deleteState = deleteState;
    }

    public Integer getBlackState() {
        return blackState;
    }

    public void setBlackState(Integer blackState) {
        this.blackState = blackState;
    }
}
