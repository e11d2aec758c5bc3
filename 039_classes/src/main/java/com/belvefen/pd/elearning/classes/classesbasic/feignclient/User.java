/*
 * Holds a user's profile as plain fields, each stored and returned unchanged; no setter validates,
 * trims or converts, so every field reads null until it is set. Most values are strings, including
 * ones that look numeric or temporal, leaving any parsing to callers.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

/**
 * Value object of its callers: the fields they read and set.
 */
public class User {

    private String userId;
    private String name;
    private String newsId;
    private String mobileNumber;
    private String email;
    /**
     * Kept apart from birthdayStr: setting one never updates the other, so the two can disagree.
     */
    private String birthday;
    private String idCard;
    /**
     * Boxed: null until set, and unboxing a null into an int throws NullPointerException.
     */
    private Integer isForce;
    private String country;
    private String education;
    private String idType;
    /**
     * Held as text; adding to it needs a parse such as Integer.parseInt, which throws
     * NumberFormatException on non-numeric text or a null.
     */
    private String points;
    private String religion;
    /**
     * A time held as a string, so comparing two of them compares text, not instants; "9:00" sorts
     * after "10:00".
     */
    private String userModifyTime;
    private String birthdayStr;
    /**
     * Boxed: a comparator that unboxes it fails with NullPointerException on a user whose orderNum
     * was never set.
     */
    private Integer orderNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Integer getIsForce() {
        return isForce;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getUserModifyTime() {
        return userModifyTime;
    }

    public void setUserModifyTime(String userModifyTime) {
        this.userModifyTime = userModifyTime;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }
}
