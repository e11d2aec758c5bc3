/*
 * Plain data holder for a teacher's profile: expertise, origin, recommender's user and
 * organization, location, style, charge standard, free text, state and description. It also holds
 * code constants for state, enablement and origin, plus two dictionary key strings. Accessors
 * store and return values unchanged, with no checks.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

public class Teacher{
    /**
     * Codes 1 to 4 for the Integer state field. Unboxing a null state in a comparison with these
     * throws NullPointerException.
     */
    public static final int STATE_AUDIT = 1;
    public static final int STATE_NOPASS = 2;
    public static final int STATE_TOSHOW = 3;
    public static final int STATE_SHOWED = 4;

    /**
     * A boolean flag pair. No field of this class is boolean, so nothing here stores them.
     */
    public static final boolean IS_ENABLE_Y = true;
    public static final boolean IS_ENABLE_N = false;

    /**
     * Codes 1 and 2 for teacherOrigin. The setter accepts any other integer without complaint.
     */
    public static final int ORIGIN_SYS = 1;
    public static final int ORIGIN_STU = 2;

    /**
     * String keys whose values equal the constants' names; no field or method here reads them.
     */
    public static final String DICT_TEACH_OBJECTS = "TEACH_OBJECTS";
    public static final String DICT_BUSINESS_LINES = "BUSINESS_LINES";


    private String sysIdentityId;

    private String teachingExpertise;

    /**
     * Boxed, so null means unset; compare with ORIGIN_SYS only after a null check.
     */
    private Integer teacherOrigin;

    private String recommendUserID;

    private String recommendUserName;

    private String recommendOrgID;

    private String recommendOrgName;

    private String location;

    private String teachStyle;

    /**
     * Boxed Double, so it stays null until set. As a binary floating-point value it cannot hold
     * every decimal amount exactly; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double chargeStandard;

    private String others;

    //老师状态
    private Integer state;

    //扩展老师描述
    private String teacherDesc;

    public String getSysIdentityId() {
        return sysIdentityId;
    }

    public void setSysIdentityId(String sysIdentityId) {
        this.sysIdentityId = sysIdentityId;
    }

    public String getTeachingExpertise() {
        return teachingExpertise;
    }

    public void setTeachingExpertise(String teachingExpertise) {
        this.teachingExpertise = teachingExpertise;
    }

    public Integer getTeacherOrigin() {
        return teacherOrigin;
    }

    public void setTeacherOrigin(Integer teacherOrigin) {
        this.teacherOrigin = teacherOrigin;
    }


    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public String getRecommendUserID() {
        return recommendUserID;
    }

    public void setRecommendUserID(String recommendUserID) {
        this.recommendUserID = recommendUserID;
    }

    public String getRecommendUserName() {
        return recommendUserName;
    }

    public void setRecommendUserName(String recommendUserName) {
        this.recommendUserName = recommendUserName;
    }

    public String getRecommendOrgID() {
        return recommendOrgID;
    }

    public void setRecommendOrgID(String recommendOrgID) {
        this.recommendOrgID = recommendOrgID;
    }

    public String getRecommendOrgName() {
        return recommendOrgName;
    }

    public void setRecommendOrgName(String recommendOrgName) {
        this.recommendOrgName = recommendOrgName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTeachStyle() {
        return teachStyle;
    }

    public void setTeachStyle(String teachStyle) {
        this.teachStyle = teachStyle;
    }

    public Double getChargeStandard() {
        return chargeStandard;
    }

    public void setChargeStandard(Double chargeStandard) {
        this.chargeStandard = chargeStandard;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }
}
