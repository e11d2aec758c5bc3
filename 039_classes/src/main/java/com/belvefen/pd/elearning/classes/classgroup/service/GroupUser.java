/*
 * Describes one member of a class group: the class user, user and group ids, contact and
 * organisation details, avatar, class role name and whether the member leads the group. Its only
 * behaviour is field access, and the two constants give the values isGrpLeader is meant to hold.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class GroupUser {

    /** Group leader: 1 yes, 2 no. */
    public static final Integer GRPLEADER_YES = 1;
    /**
     * Both constants are boxed Integers, so test the flag with
     * GRPLEADER_YES.equals(user.getIsGrpLeader()). That form returns false rather than throwing
     * when the flag is null.
     */
    public static final Integer GRPLEADER_NO = 2;

    /**
     * classUserID and userID are separate ids kept side by side, and neither is derived from the
     * other here.
     */
    private String classUserID;
    private String firstChat;
    private String name;
    private String mobileNumber;
    private String organizationName;
    private String position;
    private String positionClass;
    private String userName;
    private String userID;
    /**
     * gender is a nullable Integer, so unboxing it into an int throws NullPointerException when it
     * is unset.
     */
    private Integer gender;
    private String headImg;
    private String classRoleName;
    /**
     * isGrpLeader starts as null, which matches neither constant, so a member whose flag was never
     * set counts as neither leader nor non-leader.
     */
    private Integer isGrpLeader;
    private String trainingClassGroupID;
    /**
     * originalName is kept next to name as a separate value, and nothing here derives one from the
     * other.
     */
    private String originalName;

    public String getClassUserID() {
        return classUserID;
    }

    public void setClassUserID(String classUserID) {
        this.classUserID = classUserID;
    }

    public String getFirstChat() {
        return firstChat;
    }

    public void setFirstChat(String firstChat) {
        this.firstChat = firstChat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getClassRoleName() {
        return classRoleName;
    }

    public void setClassRoleName(String classRoleName) {
        this.classRoleName = classRoleName;
    }

    public Integer getIsGrpLeader() {
        return isGrpLeader;
    }

    public void setIsGrpLeader(Integer isGrpLeader) {
        this.isGrpLeader = isGrpLeader;
    }

    public String getTrainingClassGroupID() {
        return trainingClassGroupID;
    }

    public void setTrainingClassGroupID(String trainingClassGroupID) {
        this.trainingClassGroupID = trainingClassGroupID;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }
}
