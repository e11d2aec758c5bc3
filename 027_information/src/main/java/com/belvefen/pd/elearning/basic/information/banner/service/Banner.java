/*
 * Plain data holder for one banner: its name, image, link, ordering, enable flag, validity and
 * audit dates, the banner type it belongs to, learning-hour figures, and a redirect type with
 * related content fields. The IS_ENABLE_* and REDIRECT_TYPE_* constants name values meant for
 * isEnable and redirectType. No setter checks that a value is one of them, so any string or
 * integer is stored as given.
 */
package com.belvefen.pd.elearning.basic.information.banner.service;

import java.math.BigDecimal;
import java.util.Date;

public class Banner {

    //是否有效－有效
    public static final String IS_ENABLE_YES = "IS_ENABLE_1";

    //是否有效－无效
    public static final String IS_ENABLE_NO = "IS_ENABLE_2";

    //跳转类型 1 班级
    public static final int REDIRECT_TYPE_CLASS = 1;

    //跳转类型 2 课程
    public static final int REDIRECT_TYPE_COURSE = 2;

    //跳转类型 3 资讯
    public static final int REDIRECT_TYPE_INFO = 3;

    //跳转类型 4 跳转链接
    public static final int REDIRECT_TYPE_LINK = 4;

    //跳转类型 5 跳转课程专区
    public static final int REDIRECT_TYPE_TOPICS_COURSE = 5;

    /**
     * Kept as a String, so any sorting done on it as text puts "10" before "9".
     */
    private String orderNum;

    private String bannerID;

    private String bannerName;

    private String link;

    private String imageID;

    private Date createDate;

    private String createUser;

    private Date invalidDate;

    /**
     * Compare against IS_ENABLE_YES or IS_ENABLE_NO with equals called on the constant, as in
     * Banner.IS_ENABLE_YES.equals(isEnable), which stays false rather than throwing when the field
     * is null.
     */
    private String isEnable;

    private String state;

    private Date modifyDate;

    private String modifyUser;

    private String bannerTypeID;

    private String objectID;

    /**
     * The field has the same name as the class and is reached through getBanner and setBanner.
     * Inside this class, a bare Banner in an expression resolves to this field, not the type.
     */
    private BannerType Banner;

    private String bannerTypeCode;
    //学习学时数量
    private BigDecimal studyLearningHourNum;

    //所需学分
    private BigDecimal learningHourNum;

    /**
     * Boxed, so it can be null. Comparing it to a REDIRECT_TYPE_* int with == unboxes it, which
     * throws NullPointerException on a banner whose setRedirectType was never called.
     */
    private Integer redirectType;

    private String relationContent;

    private String relationContentText;

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getBannerTypeCode() {
        return bannerTypeCode;
    }

    public void setBannerTypeCode(String bannerTypeCode) {
        this.bannerTypeCode = bannerTypeCode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public BannerType getBanner() {
        return Banner;
    }

    /**
     * Bean tools derive the property name from the accessor, so they see a property called
     * "banner" of type BannerType, not "bannerType".
     */
    public void setBanner(BannerType bannerType) {
        Banner = bannerType;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public String getImageID() {
        return imageID;
    }

    /**
     * Stores the caller's Date reference itself, as every Date setter here does. Mutating that
     * Date afterwards also changes the value held by this banner.
     */
    public void setCreateDate(java.util.Date createDate) {
        this.createDate = createDate;
    }

    public java.util.Date getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setInvalidDate(java.util.Date invalidDate) {
        this.invalidDate = invalidDate;
    }

    public java.util.Date getInvalidDate() {
        return invalidDate;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setModifyDate(java.util.Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public java.util.Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setBannerTypeID(String bannerTypeID) {
        this.bannerTypeID = bannerTypeID;
    }

    public String getBannerTypeID() {
        return bannerTypeID;
    }

    /**
     * Compare these hour values with compareTo rather than equals. new
     * BigDecimal("1.0").equals(new BigDecimal("1")) is false because the scales differ.
     */
    public BigDecimal getStudyLearningHourNum() {
        return studyLearningHourNum;
    }

    public void setStudyLearningHourNum(BigDecimal studyLearningHourNum) {
        this.studyLearningHourNum = studyLearningHourNum;
    }

    public BigDecimal getLearningHourNum() {
        return learningHourNum;
    }

    public void setLearningHourNum(BigDecimal learningHourNum) {
        this.learningHourNum = learningHourNum;
    }

    public Integer getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(Integer redirectType) {
        this.redirectType = redirectType;
    }

    public String getRelationContent() {
        return relationContent;
    }

    public void setRelationContent(String relationContent) {
        this.relationContent = relationContent;
    }

    public String getRelationContentText() {
        return relationContentText;
    }

    public void setRelationContentText(String relationContentText) {
        this.relationContentText = relationContentText;
    }
}
