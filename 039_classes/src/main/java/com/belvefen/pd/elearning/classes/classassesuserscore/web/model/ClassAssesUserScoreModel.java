/*
 * Carries one learner's assessment-scoring form: the learner's profile fields, the list of
 * assessment items to score, and the ids of the learners taking part. Every profile getter and
 * setter from getIdCard down reads or writes the same wrapped UserOrgInfo, so a flat form or JSON
 * body with keys like name or deptID fills that object directly. Reading it back through
 * getUserOrgInfo shows the same values. The wrapped object has to be non-null before any flat
 * accessor runs, and replacing it drops whatever those accessors had already set.
 */
package com.belvefen.pd.elearning.classes.classassesuserscore.web.model;

import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import java.util.Date;
import java.util.List;

public class ClassAssesUserScoreModel {
    /**
     * Starts empty, so a form's userId binds into it.
     */
    private UserOrgInfo userOrgInfo = new UserOrgInfo();//学员信息
    /**
     * Assessment items for this learner; it stays null until setList is called, so readers must
     * handle null as well as an empty list.
     */
    private List<ClassAssesFaceItem> list;//考核内容
    /**
     * Ids of the participating learners, kept apart from the single userId held in userOrgInfo;
     * null until set.
     */
    private String []userIDs;//参与考核学员

    public String[] getUserIDs() {
        return userIDs;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show through
     * getUserIDs.
     */
    public void setUserIDs(String[] userIDs) {
        this.userIDs = userIDs;
    }

    public UserOrgInfo getUserOrgInfo() {
        // Returns the live wrapped object, so edits made through it show up in the flat getters
        // below and the other way round.
        return userOrgInfo;
    }

    /**
     * Swaps the whole wrapped object, so values put in through the flat setters before this call
     * stay on the old object and vanish from this model; a null argument makes every flat accessor
     * below throw NullPointerException.
     */
    public void setUserOrgInfo(UserOrgInfo userOrgInfo) {
        this.userOrgInfo = userOrgInfo;
    }

    public List<ClassAssesFaceItem> getList() {
        return list;
    }

    public void setList(List<ClassAssesFaceItem> list) {
        this.list = list;
    }

    /**
     * Delegates to userOrgInfo, as do all the profile accessors down to setNationality; none of
     * them keeps its own copy in this class.
     */
    public String getIdCard() {
		return userOrgInfo.getIdCard();
	}
    public Date getJobDate() {
        return userOrgInfo.getJobDate();
    }

    public void setJobDate(Date jobDate) {
        userOrgInfo.setJobDate(jobDate);
    }

    public void setIdCard(String idCard) {
        userOrgInfo.setIdCard(idCard);
    }

    public Integer getAge() {
        return userOrgInfo.getAge();
    }

    public void setAge(Integer age) {
        userOrgInfo.setAge(age);
    }

    /**
     * Reads the one learner's id from userOrgInfo, unlike getUserIDs, which returns the separate
     * array of participant ids.
     */
    public String getUserId() {
        return userOrgInfo.getUserId();
    }

    public void setUserId(String userId) {
        userOrgInfo.setUserId(userId);
    }

    public String getName() {
        return userOrgInfo.getName();
    }

    public void setName(String name) {
        userOrgInfo.setName(name);
    }

    public String getOrganizationId() {
        return userOrgInfo.getOrganizationId();
    }

    public void setOrganizationId(String organizationId) {
        userOrgInfo.setOrganizationId(organizationId);
    }

    public String getScopeCode() {
        return userOrgInfo.getScopeCode();
    }

    public void setScopeCode(String scopeCode) {
        userOrgInfo.setScopeCode(scopeCode);
    }

    public String getOrganizationName() {
        return userOrgInfo.getOrganizationName();
    }

    public void setOrganizationName(String organizationName) {
        userOrgInfo.setOrganizationName(organizationName);
    }

    /**
     * Calls a different UserOrgInfo accessor than getName, so the two keys bind and read
     * independently.
     */
    public String getUserName() {
        return userOrgInfo.getUserName();
    }

    public void setUserName(String userName) {
        userOrgInfo.setUserName(userName);
    }

    public Integer getGender() {
        return userOrgInfo.getGender();
    }

    public void setGender(Integer gender) {
        userOrgInfo.setGender(gender);
    }

    public String getPositionClass() {
        return userOrgInfo.getPositionClass();
    }

    public void setPositionClass(String positionClass) {
        userOrgInfo.setPositionClass(positionClass);
    }

    public Integer getPositionClassOrder() {
        return userOrgInfo.getPositionClassOrder();
    }

    public void setPositionClassOrder(Integer positionClassOrder) {
        userOrgInfo.setPositionClassOrder(positionClassOrder);
    }

    public String getPositionClassName() {
        return userOrgInfo.getPositionClassName();
    }

    public void setPositionClassName(String positionClassName) {
        userOrgInfo.setPositionClassName(positionClassName);
    }

    public String getPosition() {
        return userOrgInfo.getPosition();
    }

    public void setPosition(String position) {
        userOrgInfo.setPosition(position);
    }

    public String getMobileNumber() {
        return userOrgInfo.getMobileNumber();
    }

    public void setMobileNumber(String mobileNumber) {
        userOrgInfo.setMobileNumber(mobileNumber);
    }

    public String getHeadImg() {
        return userOrgInfo.getHeadImg();
    }

    public void setHeadImg(String headImg) {
        userOrgInfo.setHeadImg(headImg);
    }

    public String getEmail() {
        return userOrgInfo.getEmail();
    }

    public void setEmail(String email) {
        userOrgInfo.setEmail(email);
    }

    public String getUnitScopeCode() {
        return userOrgInfo.getUnitScopeCode();
    }

    public void setUnitScopeCode(String unitScopeCode) {
        userOrgInfo.setUnitScopeCode(unitScopeCode);
    }

    public Integer getOrganizationOrderNum() {
        return userOrgInfo.getOrganizationOrderNum();
    }

    public void setOrganizationOrderNum(Integer organizationOrderNum) {
        userOrgInfo.setOrganizationOrderNum(organizationOrderNum);
    }

    public Date getPartyDate() {
        return userOrgInfo.getPartyDate();
    }

    public void setPartyDate(Date partyDate) {
        userOrgInfo.setPartyDate(partyDate);
    }

    public String getDeptName() {
        return userOrgInfo.getDeptName();
    }

    public void setDeptName(String deptName) {
        userOrgInfo.setDeptName(deptName);
    }

    /**
     * Bound under the key deptID with capital ID, which differs from the camel-case userId used
     * above.
     */
    public String getDeptID() {
        return userOrgInfo.getDeptID();
    }

    public void setDeptID(String deptID) {
        userOrgInfo.setDeptID(deptID);
    }

    public String getNationality() {
        return userOrgInfo.getNationality();
    }

    public void setNationality(String nationality) {
        userOrgInfo.setNationality(nationality);
    }
}
