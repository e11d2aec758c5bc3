/*
 * Describes a class group member as returned by MsClassFeignClient.trainingUserByUserID, together
 * with its leader flag.
 */
package com.belvefen.pd.elearning.attendance.feignclient.trainingclass;

/**
 * A member of a class group; isGrpLeader GRPLEADER_YES marks the group leader.
 */
public class GroupUser {
    /**
     * isGrpLeader is a boxed Integer that is null when unset, so writing
     * GRPLEADER_YES.equals(isGrpLeader) avoids unboxing a null.
     */
    public static final Integer GRPLEADER_YES = 1;
    public static final Integer GRPLEADER_NO = 2;

    private String groupUserID;
    private String userID;
    private Integer isGrpLeader;

    public String getGroupUserID() {
        return groupUserID;
    }

    public void setGroupUserID(String groupUserID) {
        this.groupUserID = groupUserID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getIsGrpLeader() {
        return isGrpLeader;
    }

    public void setIsGrpLeader(Integer isGrpLeader) {
        this.isGrpLeader = isGrpLeader;
    }
}
