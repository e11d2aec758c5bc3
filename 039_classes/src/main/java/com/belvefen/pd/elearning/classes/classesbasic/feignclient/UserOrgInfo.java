package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import java.util.*;

public class UserOrgInfo {
    private String userId;
    private String name;
    private String positionClass;
    private String mobileNumber;
    private String organizationName;
    private String headImg;
    private String userName;
    private String nationality;
    private String position;
    private String education;
    private Integer gender;
    private String email;
    private String organizationId;
    private Integer organizationOrderNum;
    private Integer positionClassOrder;
    private String scopeCode;
    private String positionClassName;
    private String unitScopeCode;
    private Integer age;
    private String deptID;
    private String deptName;
    private String idCard;
    private Date jobDate;
    private Date partyDate;
    private String zcodeEmail;
    private String originalName;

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

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public Integer getOrganizationOrderNum() {
        return organizationOrderNum;
    }

    public void setOrganizationOrderNum(Integer organizationOrderNum) {
        this.organizationOrderNum = organizationOrderNum;
    }

    public Integer getPositionClassOrder() {
        return positionClassOrder;
    }

    public void setPositionClassOrder(Integer positionClassOrder) {
        this.positionClassOrder = positionClassOrder;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public String getPositionClassName() {
        return positionClassName;
    }

    public void setPositionClassName(String positionClassName) {
        this.positionClassName = positionClassName;
    }

    public String getUnitScopeCode() {
        return unitScopeCode;
    }

    public void setUnitScopeCode(String unitScopeCode) {
        this.unitScopeCode = unitScopeCode;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Date getJobDate() {
        return jobDate;
    }

    public void setJobDate(Date jobDate) {
        this.jobDate = jobDate;
    }

    public Date getPartyDate() {
        return partyDate;
    }

    public void setPartyDate(Date partyDate) {
        this.partyDate = partyDate;
    }

    public String getZcodeEmail() {
        return zcodeEmail;
    }

    public void setZcodeEmail(String zcodeEmail) {
        this.zcodeEmail = zcodeEmail;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }
}
