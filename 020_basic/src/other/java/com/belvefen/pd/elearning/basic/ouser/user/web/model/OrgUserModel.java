/*
 * Flat view of an organization user for the web layer, joining a User, an Account and organization
 * fields in one bean. Most accessors hold no data: profile properties read and write the wrapped
 * User, login properties (account id, user name, registration and active dates, state, password,
 * login way) the wrapped Account. Only organization, age, department, role and flag fields are
 * stored here. Both wrapped objects exist from construction, so delegating setters work on a
 * default instance, and replacing either object changes what every delegate reads.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;

import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

import java.util.Date;

/**
 * 机构用户信息实体
 */
public class OrgUserModel {
    /**
     * Created eagerly so that calling setName right after new OrgUserModel() writes into this User
     * instead of failing on null.
     */
    private User user = new User();
    /**
     * Created eagerly for the same reason; setPasswd on a fresh model writes into this Account.
     */
    private Account account = new Account();
    private Integer jobYear;          // 工龄
    private Integer age;              // 岁数
    private String organizationId;    // 机构Id
    private String scopeCode;         // 机构数据范围码
    private String organizationName;  // 机构名称
    private String organizationUserId;// 机构用户关联Id
    private String organizationCode;  // 机构代码
    private Integer organizationOrderNum; // 机构排序
    private String sysIdentityCode;  //用户当前角色代码
    private Integer num; //该用户所属学院返回的数量（1为只存在一个学院，大于1为存在多个学院）
    private String unitScopeCode; //机构上一层级父机构
    /**
     * The field starts with a capital letter, but the bean property is still orgNameTree through
     * getOrgNameTree and setOrgNameTree.
     */
    private String OrgNameTree;//机构名称(树结构加上父本节点);

    /**
     * partyDate, deptName and deptID are kept on the model, not on the wrapped User or Account.
     */
    private Date partyDate;
    private String deptName;
    private String deptID;


    /**
     * 是否绑定手机号,0为未绑定，1为已绑定
     */
    private Integer hasBindingMobilePhone;


    public Date getPartyDate() {
        return partyDate;
    }

    public void setPartyDate(Date partyDate) {
        this.partyDate = partyDate;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    /**
     * Keeps the User and Account created with the fields, so every delegating accessor is usable
     * at once.
     */
    public OrgUserModel() {
    }

    public User getUser() {
        return user;
    }

    /**
     * Swapping the User drops values set earlier through user-backed setters such as setName, and
     * later calls go to the new object; null makes all of them throw NullPointerException.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Replaces both default objects with the caller's; passing null for either side makes that
     * side's accessors throw, for example new OrgUserModel(user, null).getUserName().
     */
    public OrgUserModel(User user, Account account) {
        this.user = user;
        this.account = account;
    }

    /**
     * Account-backed accessors hold no state and read or write whichever Account is wrapped at
     * call time.
     */
    public String getAccountId() {
        return account.getAccountId();
    }

    public void setAccountId(String accountId) {
        account.setAccountId(accountId);
    }

    public String getUserName() {
        return account.getUserName();
    }

    public void setUserName(String userName) {
        account.setUserName(userName);
    }

    public Date getRegistDate() {
        return account.getRegistDate();
    }

    public void setRegistDate(Date registDate) {
        account.setRegistDate(registDate);
    }

    public Date getActiveTime() {
        return account.getActiveTime();
    }

    public void setActiveTime(Date activeTime) {
        account.setActiveTime(activeTime);
    }

    public Integer getState() {
        return account.getState();
    }

    public void setState(Integer state) {
        account.setState(state);
    }

    /**
     * Stored here and not derived from getJobDate; nothing in this model keeps the two in step.
     */
    public Integer getJobYear() {
        return jobYear;
    }

    public void setJobYear(Integer jobYear) {
        this.jobYear = jobYear;
    }

    /**
     * Independent of getBirthday, so setting one never updates the other.
     */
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
     * User-backed accessors go to the currently wrapped User, so changes made to that same User
     * object elsewhere show up here too.
     */
    public String getUserId() {
        return user.getUserId();
    }

    public void setUserId(String userId) {
        user.setUserId(userId);
    }

    public String getName() {
        return user.getName();
    }

    public void setName(String name) {
        user.setName(name);
    }

    public Integer getGender() {
        return user.getGender();
    }

    public void setGender(Integer gender) {
        user.setGender(gender);
    }

    public Date getBirthday() {
        return user.getBirthday();
    }

    public void setBirthday(Date birthday) {
        user.setBirthday(birthday);
    }

    public String getNationality() {
        return user.getNationality();
    }

    public void setNationality(String nationality) {
        user.setNationality(nationality);
    }

    public String getMobileNumber() {
        return user.getMobileNumber();
    }

    public void setMobileNumber(String mobileNumber) {
        user.setMobileNumber(mobileNumber);
    }

    public String getPosition() {
        return user.getPosition();
    }

    public void setPosition(String position) {
        user.setPosition(position);
    }

    public String getPositionClass() {
        return user.getPositionClass();
    }

    public void setPositionClass(String positionClass) {
        user.setPositionClass(positionClass);
    }

    public Integer getUserAdminCat() {
        return user.getUserAdminCat();
    }

    public void setUserAdminCat(Integer userAdminCat) {
        user.setUserAdminCat(userAdminCat);
    }

    public String getNickName() {
        return user.getNickName();
    }

    public void setNickName(String nickName) {
        user.setNickName(nickName);
    }

    public String getHeadImg() {
        return user.getHeadImg();
    }

    public void setHeadImg(String headImg) {
        user.setHeadImg(headImg);
    }

    public String getTelphone() {
        return user.getTelphone();
    }

    public void setTelphone(String telphone) {
        user.setTelphone(telphone);
    }

    public String getEmail() {
        return user.getEmail();
    }

    public void setEmail(String email) {
        user.setEmail(email);
    }

    public String getIdCard() {
        return user.getIdCard();
    }

    public void setIdCard(String idCard) {
        user.setIdCard(idCard);
    }

    public String getCompany() {
        return user.getCompany();
    }

    public void setCompany(String company) {
        user.setCompany(company);
    }

    public String getProfession() {
        return user.getProfession();
    }

    public void setProfession(String profession) {
        user.setProfession(profession);
    }

    public String getIndustry() {
        return user.getIndustry();
    }

    public void setIndustry(String industry) {
        user.setIndustry(industry);
    }

    public String getPolitical() {
        return user.getPolitical();
    }

    public void setPolitical(String political) {
        user.setPolitical(political);
    }

    public String getBornPlace() {
        return user.getBornPlace();
    }

    public void setBornPlace(String bornPlace) {
        user.setBornPlace(bornPlace);
    }

    public String getProfessionalTitles() {
        return user.getProfessionalTitles();
    }

    public void setProfessionalTitles(String professionalTitles) {
        user.setProfessionalTitles(professionalTitles);
    }

    public String getSyncCode() {
        return user.getSyncCode();
    }

    public void setSyncCode(String syncCode) {
        user.setSyncCode(syncCode);
    }

    public Date getCreateDate() {
        return user.getCreateDate();
    }

    public void setCreateDate(Date createDate) {
        user.setCreateDate(createDate);
    }

    public String getCreateUser() {
        return user.getCreateUser();
    }

    public void setCreateUser(String createUser) {
        user.setCreateUser(createUser);
    }

    public Date getJobDate() {
        return user.getJobDate();
    }

    public void setJobDate(Date jobDate) {
        user.setJobDate(jobDate);
    }

    public Boolean getIsEnable() {
        return user.getIsEnable();
    }

    public void setIsEnable(Boolean isEnable) {
        user.setIsEnable(isEnable);
    }

    public Boolean getIsCheck() {
        return user.getIsCheck();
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

    /**
     * Stored on the model, not on the User, so replacing the User leaves it unchanged.
     */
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
     * The password passes to and from the Account as given; this model does no hashing or checks
     * on it.
     */
    public String getPasswd() {
        return account.getPasswd();
    }

    public void setPasswd(String passwd) {
        account.setPasswd(passwd);
    }

    /**
     * Account-backed like the other login properties, although it sits among User-backed
     * accessors.
     */
    public Integer getLoginWay() {
        return account.getLoginWay();
    }

    public void setLoginWay(Integer loginWay) {
        account.setLoginWay(loginWay);
    }

    /**
     * From here createType, userType and studentNumber are read from and written to the wrapped
     * User.
     */
    public Integer getCreateType() {
        return user.getCreateType();
    }

    public void setCreateType(Integer createType) {
        user.setCreateType(createType);
    }

    public String getUserType() {
        return user.getUserType();
    }

    public void setUserType(String userType) {
        user.setUserType(userType);
    }

    public String getStudentNumber() {
        return user.getStudentNumber();
    }

    /**
     * Same delegation as the other setters; the explicit this makes no difference.
     */
    public void setStudentNumber(String studentNumber) {
        this.user.setStudentNumber(studentNumber);

    }


    /**
     * Kept on the model and never derived from scopeCode.
     */
    public String getUnitScopeCode() {
        return unitScopeCode;
    }

    public void setUnitScopeCode(String unitScopeCode) {
        this.unitScopeCode = unitScopeCode;
    }

    public Integer getOrganizationOrderNum() {
        return organizationOrderNum;
    }

    public void setOrganizationOrderNum(Integer organizationOrderNum) {
        this.organizationOrderNum = organizationOrderNum;
    }

    public String getOrgNameTree() {
        return OrgNameTree;
    }

    public void setOrgNameTree(String orgNameTree) {
        OrgNameTree = orgNameTree;
    }

    /**
     * Returns the live Account, not a copy, so changes made through it appear in getUserName,
     * getPasswd and the other account-backed getters.
     */
    public Account getAccount() {
        return account;
    }

    /**
     * Replacing the Account drops values set earlier through setUserName, setPasswd and the like;
     * null makes those accessors throw.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    public Integer getHasBindingMobilePhone() {
        return hasBindingMobilePhone;
    }

    /**
     * Stored here, independent of getMobileNumber on the User; nothing in this model sets the flag
     * from the number.
     */
    public void setHasBindingMobilePhone(Integer hasBindingMobilePhone) {
        this.hasBindingMobilePhone = hasBindingMobilePhone;
    }
}
