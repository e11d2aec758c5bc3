/*
 * Combines one User record and one Account record into a single flat bean, plus extra organization
 * values that a query returns alongside them. Most accessors forward straight to the held user or
 * account object, so reading or writing a field such as name or state changes that inner object,
 * not a copy kept on this class. jobYear, age and the organization fields are stored on this
 * object alone and never reach User or Account. The class is the element type of the list that
 * UserFeignClient.getOrgUser returns.
 */
package com.belvefen.pd.elearning.course.client.user;

import java.util.Date;

/**
 * 对应 user、account 表的数据结构
 * 这里面包含 user 和 account，同时查询时还会带出 orguser 表的部分字段属性
 */
public class OrgUser
{

    /**
     * Target of every accessor from getUserId through getEducation, and of getCreateType; it must
     * be non-null before any of them is called, or the call throws NullPointerException.
     */
    private User user;
    /**
     * Target of the account accessors (accountId, userName, registDate, activeTime, state, passwd,
     * loginWay); the same non-null rule applies to them.
     */
    private Account account;
    /**
     * Neither jobYear nor age is computed from getJobDate or getBirthday anywhere in this class,
     * so whoever fills the object has to set them separately.
     */
    private Integer jobYear;   //参加工作年限
    private Integer age;  //年龄

    //===========================
    //查询时使用的字段不属于表字段
    private String organizationId; //所属机构ID
    private String scopeCode; //机构编码
    private String organizationName;  //所属机构名称
    private String organizationUserId;  //机构用户ID
    private String organizationCode;//组织机构code
    private Integer organizationOrderNum;//组织机构ordernum
    private String sysIdentityCode; //当前用户所属身份对应的系统code
    private Integer num; //顺序号
    /**
     * Like the query-time fields above it, this value is only stored and returned; nothing here
     * derives it from the other fields.
     */
    private String unitScopeCode;

    /**
     * Creates empty User and Account objects so the forwarding accessors work on a fresh instance;
     * for example, new OrgUser().setName(x) writes into the new User instead of failing.
     */
    public OrgUser() {
        this.user = new User();
        this.account = new Account();
    }

    /**
     * Returns the held User itself, so changes made through it show up in getName and the other
     * forwarding getters, and setName and the like change what it holds.
     */
    public User getUser()
    {
        return user;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Replacing account sends later account accessors to the new object; values set earlier
     * through setUserName and the others stay on the old object.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Same effect as setAccount: later user accessors read and write the newly given User.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Stores both references exactly as given, with no null check; passing null makes the matching
     * forwarding accessors throw NullPointerException.
     */
    public OrgUser(User user, Account account) {
        this.user = user;
        this.account = account;
    }

    /**
     * Account id lives on the Account object, while getUserId further down lives on User; the two
     * ids are separate values.
     */
    public String getAccountId()
    {
        return account.getAccountId();
    }

    public void setAccountId(String accountId)
    {
        account.setAccountId(accountId);
    }
    /**
     * The user name is read from account, not from user, while getName below reads user; setting
     * one does not change the other.
     */
    public String getUserName()
    {
        return account.getUserName();
    }

    public void setUserName(String userName)
    {
        account.setUserName(userName);
    }
    public Date getRegistDate()
    {
        return account.getRegistDate();
    }
    public void setRegistDate(Date registDate)
    {
        account.setRegistDate(registDate);
    }
    public Date getActiveTime()
    {
        return account.getActiveTime();
    }
    public void setActiveTime(Date activeTime)
    {
        account.setActiveTime(activeTime);
    }
    public Integer getState()
    {
        return account.getState();
    }
    public void setState(Integer state)
    {
        account.setState(state);
    }
    /**
     * Returns only what setJobYear stored, so it is null on a new instance.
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

    /**
     * organizationId through organizationCode, together with sysIdentityCode, num, unitScopeCode
     * and organizationOrderNum, are kept only on this object; getUser and getAccount do not carry
     * them.
     */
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

    public String getUserId()
    {
        return user.getUserId();
    }

    public void setUserId(String userId)
    {
        user.setUserId(userId);
    }
    /**
     * The display name comes from User, unlike getUserName above, which comes from Account.
     */
    public String getName()
    {
        return user.getName();
    }

    public void setName(String name)
    {
        user.setName(name);
    }
    public Integer getGender()
    {
        return user.getGender();
    }

    public void setGender(Integer gender)
    {
        user.setGender(gender);
    }
    public Date getBirthday()
    {
        return user.getBirthday();
    }

    public void setBirthday(Date birthday)
    {
        user.setBirthday(birthday);
    }
    public String getNationality()
    {
        return user.getNationality();
    }

    public void setNationality(String nationality)
    {
        user.setNationality(nationality);
    }
    public String getMobileNumber()
    {
        return user.getMobileNumber();
    }
    public void setMobileNumber(String mobileNumber)
    {
        user.setMobileNumber(mobileNumber);
    }
    public String getPosition()
    {
        return user.getPosition();
    }
    public void setPosition(String position)
    {
        user.setPosition(position);
    }
    public String getPositionClass()
    {
        return user.getPositionClass();
    }
    public void setPositionClass(String positionClass)
    {
        user.setPositionClass(positionClass);
    }
    public Integer getUserAdminCat()
    {
        return user.getUserAdminCat();
    }
    public void setUserAdminCat(Integer userAdminCat)
    {
        user.setUserAdminCat(userAdminCat);
    }
    public String getNickName()
    {
        return user.getNickName();
    }
    public void setNickName(String nickName)
    {
        user.setNickName(nickName);
    }
    public String getHeadImg()
    {
        return user.getHeadImg();
    }

    public void setHeadImg(String headImg)
    {
        user.setHeadImg(headImg);
    }
    public String getTelphone()
    {
        return user.getTelphone();
    }
    public void setTelphone(String telphone)
    {
        user.setTelphone(telphone);
    }
    public String getEmail()
    {
        return user.getEmail();
    }

    public void setEmail(String email)
    {
        user.setEmail(email);
    }
    public String getIdCard()
    {
        return user.getIdCard();
    }

    public void setIdCard(String idCard)
    {
        user.setIdCard(idCard);
    }
    public String getCompany()
    {
        return user.getCompany();
    }
    public void setCompany(String company)
    {
        user.setCompany(company);
    }
    public String getProfession()
    {
        return user.getProfession();
    }

    public void setProfession(String profession)
    {
        user.setProfession(profession);
    }
    public String getIndustry()
    {
        return user.getIndustry();
    }

    public void setIndustry(String industry)
    {
        user.setIndustry(industry);
    }
    public String getPolitical()
    {
        return user.getPolitical();
    }

    public void setPolitical(String political)
    {
        user.setPolitical(political);
    }
    public String getBornPlace()
    {
        return user.getBornPlace();
    }

    public void setBornPlace(String bornPlace)
    {
        user.setBornPlace(bornPlace);
    }
    public String getProfessionalTitles()
    {
        return user.getProfessionalTitles();
    }
    public void setProfessionalTitles(String professionalTitles)
    {
        user.setProfessionalTitles(professionalTitles);
    }
    public String getSyncCode()
    {
        return user.getSyncCode();
    }

    public void setSyncCode(String syncCode)
    {
        user.setSyncCode(syncCode);
    }
    public Date getCreateDate()
    {
        return user.getCreateDate();
    }
    public void setCreateDate(Date createDate)
    {
        user.setCreateDate(createDate);
    }
    public String getCreateUser()
    {
        return user.getCreateUser();
    }
    public void setCreateUser(String createUser)
    {
        user.setCreateUser(createUser);
    }

    public Date getJobDate()
    {
        return user.getJobDate();
    }

    public void setJobDate(Date jobDate)
    {
        user.setJobDate(jobDate);
    }

    /**
     * Boolean wrappers are passed through as they are, so a null held on User comes back as null
     * here.
     */
    public Boolean getIsEnable() {
        return user.getIsEnable();
    }

    public void setIsEnable(Boolean isEnable) {
        user.setIsEnable(isEnable);
    }

    public Boolean getIsCheck() {
        return  user.getIsCheck();
    }

    public void setIsCheck(Boolean isCheck) {
        user.setIsCheck(isCheck);
    }

    public String getEmpNum() {
        return user.getEmpNum();
    }

    public void setEmpNum(String empNum) {
        user.setEmpNum(empNum);
    }
    public String getEducation() {
        return user.getEducation();
    }

    public void setEducation(String education) {
        user.setEducation(education);
    }

    public String getSysIdentityCode() {
        return sysIdentityCode;
    }

    public void setSysIdentityCode(String sysIdentityCode) {
        this.sysIdentityCode = sysIdentityCode;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
    /**
     * Password and login way forward to account, like the account accessors near the top of the
     * class.
     */
    public String getPasswd() {
        return account.getPasswd();
    }

    public void setPasswd(String passwd) {
        account.setPasswd(passwd);
    }


    public Integer getLoginWay() {
        return account.getLoginWay();
    }

    public void setLoginWay(Integer loginWay) {
        account.setLoginWay(loginWay);
    }

    /**
     * The one user accessor placed after the account section; it still forwards to user.
     */
    public Integer getCreateType() {
        return this.user.getCreateType();
    }

    public void setCreateType(Integer createType) {
        this.user.setCreateType(createType);
    }

    public String getUnitScopeCode() {
        return unitScopeCode;
    }

    public void setUnitScopeCode(String unitScopeCode) {
        this.unitScopeCode = unitScopeCode;
    }

    /**
     * Integer, so it stays null when a query does not supply an organization order number.
     */
    public Integer getOrganizationOrderNum() {
        return organizationOrderNum;
    }

    public void setOrganizationOrderNum(Integer organizationOrderNum) {
        this.organizationOrderNum = organizationOrderNum;
    }
}
