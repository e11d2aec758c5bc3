/*
 * Presents a user record as one flat bean while keeping most of its data in two objects: a User
 * for personal details and an Account for login data. Most getters and setters just forward to one
 * of these two. Organization placement, age, job year, role code and ordering numbers live in
 * fields of this class instead. Because forwarding goes through whatever objects user and account
 * point to, both must be non-null before any forwarded accessor runs. Changes made through them
 * are also seen by anything else holding the same User or Account.
 */
package com.belvefen.pd.elearning.check.client.ouser;

import java.util.Date;

/**
 * Returned inside a FeignListDate by OuserFeignClient.findUsers. A decoder that fills beans
 * through setters puts forwarded properties into the embedded User and Account and the rest into
 * this class.
 */
public class UserModel {
    /**
     * Created eagerly so that the forwarding setters work on a model built with the no-argument
     * constructor.
     */
    private User user=new User();
    /**
     * Only the two-argument constructor can replace this object. There is no setter or getter for
     * it, so it is reached only through the forwarded account accessors.
     */
    private Account account=new Account();

    /**
     * Leaves both embedded objects as the fresh instances made by the field initializers.
     */
    public UserModel() {
    }

    /**
     * Returns the embedded object itself, so changes made on it show up in the forwarded getters
     * of this model.
     */
    public User getUser() {
        return user;
    }

    /**
     * Replaces the target of every user-forwarded accessor, and passing null makes them throw
     * NullPointerException. Values set earlier through this model stay on the old User object.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 工作年份
     ***/
    private Integer jobYear;

    /**
     * 年龄
     ***/
    private Integer age;

    /**
     * 所属组织ID(入库时)
     ***/
    private String organizationId;

    /**
     * 所属组织层级码
     ***/
    private String scopeCode;

    /**
     * 所属组织名称
     ***/
    private String organizationName;

    /**
     * 组织用户表ID(入库时)
     ***/
    private String organizationUserId;

    /**
     * 组织用户表代码
     ***/
    private String organizationCode;

    /**
     * 组织排序号(入库时)
     ***/
    private Integer organizationOrderNum;

    /**
     * 角色标识ID
     ***/
    private String sysIdentityCode;
    //组织排序号
    private Integer num;

    //组织层级
    private String unitScopeCode;

    /**
     * unitScopeCode and scopeCode are separate fields, and setting one leaves the other unchanged.
     */
    public String getUnitScopeCode() {
        return unitScopeCode;
    }

    public void setUnitScopeCode(String unitScopeCode) {
        this.unitScopeCode = unitScopeCode;
    }

    /**
     * Stores both references as given with no null check, so the forwarded accessors fail later if
     * either one is null. Fields held in this class, such as age or organizationId, start as null
     * here.
     */
    public UserModel(User user, Account account) {
        this.user = user;
        this.account = account;
    }

    /**
     * Forwarded to the Account. Account ID, user name, registration and activity dates, state,
     * password and login way all live there.
     */
    public String getAccountId() {
        return account.getAccountId();
    }

    public void setAccountId(String accountId) {
        this.account.setAccountId(accountId);
    }

    public String getUserName() {
        return account.getUserName();
    }

    public void setUserName(String userName) {
        this.account.setUserName(userName);
    }

    public Date getRegistDate() {
        return account.getRegistDate();
    }

    public void setRegistDate(Date registDate) {
        this.account.setRegistDate(registDate);
    }

    public Date getActiveTime() {
        return account.getActiveTime();
    }

    public void setActiveTime(Date activeTime) {
        this.account.setActiveTime(activeTime);
    }

    /**
     * State is read from the Account, while isEnable and isCheck are read from the User.
     */
    public Integer getState() {
        return account.getState();
    }

    public void setState(Integer state) {
        this.account.setState(state);
    }

    /**
     * From jobYear through organizationCode, these values are kept in this class and are never
     * copied into User or Account.
     */
    public Integer getJobYear() {
        return jobYear;
    }

    public void setJobYear(Integer jobYear) {
        this.jobYear = jobYear;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationUserId() {
        return organizationUserId;
    }

    public void setOrganizationUserId(String organizationUserId) {
        this.organizationUserId = organizationUserId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    /**
     * Forwarded to the User. The user ID lives there, while organizationUserId stays in this
     * class.
     */
    public String getUserId() {
        return user.getUserId();
    }

    public void setUserId(String userId) {
        this.user.setUserId(userId);
    }

    public String getName() {
        return user.getName();
    }

    public void setName(String name) {
        this.user.setName(name);
    }

    public Integer getGender() {
        return user.getGender();
    }

    public void setGender(Integer gender) {
        this.user.setGender(gender);
    }

    public Date getBirthday() {
        return user.getBirthday();
    }

    public void setBirthday(Date birthday) {
        this.user.setBirthday(birthday);
    }

    public String getNationality() {
        return user.getNationality();
    }

    public void setNationality(String nationality) {
        this.user.setNationality(nationality);
    }

    public String getMobileNumber() {
        return user.getMobileNumber();
    }

    public void setMobileNumber(String mobileNumber) {
        this.user.setMobileNumber(mobileNumber);
    }

    public String getPosition() {
        return user.getPosition();
    }

    public void setPosition(String position) {
        this.user.setPosition(position);
    }

    public String getPositionClass() {
        return user.getPositionClass();
    }

    public void setPositionClass(String positionClass) {
        this.user.setPositionClass(positionClass);
    }

    public Integer getUserAdminCat() {
        return user.getUserAdminCat();
    }

    public void setUserAdminCat(Integer userAdminCat) {
        this.user.setUserAdminCat(userAdminCat);
    }

    public String getNickName() {
        return user.getNickName();
    }

    public void setNickName(String nickName) {
        this.user.setNickName(nickName);
    }

    public String getHeadImg() {
        return user.getHeadImg();
    }

    public void setHeadImg(String headImg) {
        this.user.setHeadImg(headImg);
    }

    public String getTelphone() {
        return user.getTelphone();
    }

    public void setTelphone(String telphone) {
        this.user.setTelphone(telphone);
    }

    public String getEmail() {
        return user.getEmail();
    }

    public void setEmail(String email) {
        this.user.setEmail(email);
    }

    public String getIdCard() {
        return user.getIdCard();
    }

    public void setIdCard(String idCard) {
        this.user.setIdCard(idCard);
    }

    public String getCompany() {
        return user.getCompany();
    }

    public void setCompany(String company) {
        this.user.setCompany(company);
    }

    public String getProfession() {
        return user.getProfession();
    }

    public void setProfession(String profession) {
        this.user.setProfession(profession);
    }

    public String getIndustry() {
        return user.getIndustry();
    }

    public void setIndustry(String industry) {
        this.user.setIndustry(industry);
    }

    public String getPolitical() {
        return user.getPolitical();
    }

    public void setPolitical(String political) {
        this.user.setPolitical(political);
    }

    public String getBornPlace() {
        return user.getBornPlace();
    }

    public void setBornPlace(String bornPlace) {
        this.user.setBornPlace(bornPlace);
    }

    public String getProfessionalTitles() {
        return user.getProfessionalTitles();
    }

    public void setProfessionalTitles(String professionalTitles) {
        this.user.setProfessionalTitles(professionalTitles);
    }

    public String getSyncCode() {
        return user.getSyncCode();
    }

    public void setSyncCode(String syncCode) {
        this.user.setSyncCode(syncCode);
    }

    public Date getCreateDate() {
        return user.getCreateDate();
    }

    public void setCreateDate(Date createDate) {
        this.user.setCreateDate(createDate);
    }

    public String getCreateUser() {
        return user.getCreateUser();
    }

    public void setCreateUser(String createUser) {
        this.user.setCreateUser(createUser);
    }

    public Date getJobDate() {
        return user.getJobDate();
    }

    public void setJobDate(Date jobDate) {
        this.user.setJobDate(jobDate);
    }

    /**
     * The returned Boolean may be null. Using it directly in a condition unboxes it and throws
     * NullPointerException when it is.
     */
    public Boolean getIsEnable() {
        return user.getIsEnable();
    }

    public void setIsEnable(Boolean isEnable) {
        this.user.setIsEnable(isEnable);
    }

    public Boolean getIsCheck() {
        return user.getIsCheck();
    }

    public void setIsCheck(Boolean isCheck) {
        this.user.setIsCheck(isCheck);
    }

    public String getEmpNum() {
        return user.getEmpNum();
    }

    public void setEmpNum(String empNum) {
        this.user.setEmpNum(empNum);
    }

    public String getEducation() {
        return user.getEducation();
    }

    public void setEducation(String education) {
        this.user.setEducation(education);
    }

    /**
     * Stored locally rather than forwarded, so it does not appear on the embedded User or Account.
     */
    public String getSysIdentityCode() {
        return sysIdentityCode;
    }

    public void setSysIdentityCode(String sysIdentityCode) {
        this.sysIdentityCode = sysIdentityCode;
    }

    /**
     * num and organizationOrderNum are separate local fields, and setting one does not change the
     * other.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * Password and login way are forwarded to the Account, like the account data above.
     */
    public String getPasswd() {
        return account.getPasswd();
    }

    public void setPasswd(String passwd) {
        this.account.setPasswd(passwd);
    }

    public Integer getLoginWay() {
        return account.getLoginWay();
    }

    public void setLoginWay(Integer loginWay) {
        this.account.setLoginWay(loginWay);
    }

    /**
     * createType goes to the User, unlike the account fields just before it.
     */
    public Integer getCreateType() {
        return user.getCreateType();
    }

    public void setCreateType(Integer createType) {
        this.user.setCreateType(createType);
    }

    /**
     * Kept apart from num, and nothing here keeps the two in step.
     */
    public Integer getOrganizationOrderNum() {
        return organizationOrderNum;
    }

    public void setOrganizationOrderNum(Integer organizationOrderNum) {
        this.organizationOrderNum = organizationOrderNum;
    }
}
