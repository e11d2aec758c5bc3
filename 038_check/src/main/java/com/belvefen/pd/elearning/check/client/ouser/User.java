/*
 * Holds one user profile from the user service: identity and contact details, birth and origin,
 * education and work data, creation data, two Boolean switches and a sync code. Each field has a
 * plain getter and setter with no checks or conversion, so values pass through exactly as set.
 * Numeric and Boolean fields use wrapper types, so any of them may be null and callers must guard
 * before unboxing.
 */
package com.belvefen.pd.elearning.check.client.ouser;

import java.util.Date;

/**
 * 用户服务的用户
 */
public class User {

    /**
     * Identifier of the user; nothing in this class requires it to be set or unique.
     */
    private String userId;
    private String name;
    private String nickName;
    /**
     * An Integer code, not text; this class gives its values no meaning and does not check their
     * range.
     */
    private Integer gender;
    /**
     * Date fields keep the caller's object by reference, so changing that Date after calling the
     * setter also changes what the getter returns.
     */
    private Date birthday;
    private String bornPlace;
    private String nationality;
    private String political;
    private String education;
    /**
     * Kept as a String, so leading zeros or letters in the number are preserved.
     */
    private String idCard;
    private String email;
    /**
     * Mobile number and landline are separate fields, and neither is checked for format.
     */
    private String mobileNumber;
    private String telphone;
    private String headImg;
    private String company;
    private String industry;
    private String position;
    private String positionClass;
    private String profession;
    private String professionalTitles;
    /**
     * Employee number as text with no format check.
     */
    private String empNum;
    private Date jobDate;
    /**
     * Another Integer code left uninterpreted here; null when the response leaves it out.
     */
    private Integer userAdminCat;
    /**
     * Separate from userAdminCat; also an uninterpreted Integer code.
     */
    private Integer createType;
    private String createUser;
    private Date createDate;
    /**
     * Boolean wrappers: a missing flag reads back as null, not false, so a test like if
     * (user.getIsCheck()) throws NullPointerException when the flag was never set.
     */
    private Boolean isCheck;
    private Boolean isEnable;
    /**
     * Free-text code with no format enforced by this class.
     */
    private String syncCode;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getBornPlace() {
        return bornPlace;
    }

    public void setBornPlace(String bornPlace) {
        this.bornPlace = bornPlace;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionalTitles() {
        return professionalTitles;
    }

    public void setProfessionalTitles(String professionalTitles) {
        this.professionalTitles = professionalTitles;
    }

    public String getEmpNum() {
        return empNum;
    }

    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public Date getJobDate() {
        return jobDate;
    }

    public void setJobDate(Date jobDate) {
        this.jobDate = jobDate;
    }

    public Integer getUserAdminCat() {
        return userAdminCat;
    }

    public void setUserAdminCat(Integer userAdminCat) {
        this.userAdminCat = userAdminCat;
    }

    public Integer getCreateType() {
        return createType;
    }

    public void setCreateType(Integer createType) {
        this.createType = createType;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Named getIsCheck, so bean-based tools such as JSON mappers see a property called isCheck.
     */
    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getSyncCode() {
        return syncCode;
    }

    public void setSyncCode(String syncCode) {
        this.syncCode = syncCode;
    }
}
