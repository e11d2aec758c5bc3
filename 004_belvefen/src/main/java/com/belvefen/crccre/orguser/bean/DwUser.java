/*
 * Jackson binds one person's record from the HR platform's JSON into these fields through the
 * setters. Unknown properties are skipped for the person and for the nested Contact alike. Fields
 * missing from the answer keep their defaults. No field is validated here or derived from another.
 */
package com.belvefen.crccre.orguser.bean;

import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A person as the HR platform's party-affairs API (/dangwu/{providerId}/user/{userId}) gives it; path,
 * workPost and education are filled in by the callers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DwUser {

    /**
     * A primitive, so a record without an id reads as 0 rather than null.
     */
    private long id;//人员ID
    private String userId;//带提供方前缀的人员ID（providerId_id）
    private String userName;//用户名
    private String name;//姓名
    private String gender;//性别（男/女）
    private String nation;//民族
    private String nativePlace;//籍贯
    private String identityCard;//身份证号
    /**
     * Jackson converts the JSON value to a Date, here and for cpcDate, by the mapper's settings;
     * this class declares no format.
     */
    private Date birthday;//出生日期
    private String politicalStatus;//政治面貌
    private Date cpcDate;//入党日期
    /**
     * Has no default list, so it is null when the answer carries no educations.
     */
    private List<DwEducation> educations;//学历
    /**
     * Not computed from educations in this class; it stays null until a caller sets it.
     */
    private String education;//最高学位
    /**
     * Null when the answer has no contact object, so callers must check it before reading the
     * phone numbers.
     */
    private Contact contact;//联系方式
    private String path;//组织路径
    private String workPost;//岗位

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public Date getCpcDate() {
        return cpcDate;
    }

    public void setCpcDate(Date cpcDate) {
        this.cpcDate = cpcDate;
    }

    /**
     * These accessors hand over the field itself, so the list a caller sets is the same object
     * that later callers get back.
     */
    public List<DwEducation> getEducations() {
        return educations;
    }

    public void setEducations(List<DwEducation> educations) {
        this.educations = educations;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWorkPost() {
        return workPost;
    }

    public void setWorkPost(String workPost) {
        this.workPost = workPost;
    }

    /** Telephone numbers and address of a person. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Contact {

        /**
         * Each of these stays null when the contact object lacks it.
         */
        private String mobile;
        private String officePhone;
        private String homeAddress;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOfficePhone() {
            return officePhone;
        }

        public void setOfficePhone(String officePhone) {
            this.officePhone = officePhone;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }
    }
}
