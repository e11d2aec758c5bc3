/*
 * Flattens a User and an Account into one bean with a single level of properties, alongside
 * organisation, department and display fields kept on the model itself. Most accessors store
 * nothing here: they read or write the matching property of the wrapped user or account, so the
 * model and those objects always show the same values. Fields held here, such as age, jobYear or
 * the organisation data, are set independently and are never computed from the user's dates.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;

import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

import java.util.Date;

public class OrgUserModel {
	
	/**
	 * Created eagerly so the delegating setters below work on a model built with the no-argument
	 * constructor; replacing it with null through setUser or the two-argument constructor makes
	 * every user-backed accessor throw NullPointerException.
	 */
	private User user = new User();
	
	/**
	 * Plays the same role for the account-backed accessors (account id, user name, dates, state,
	 * password, login way); it is shared, not copied, when passed in.
	 */
	private Account account = new Account();

	/**
	 * Stored as given; neither setJobDate nor setBirthday updates jobYear or age, so callers must
	 * keep them in step themselves.
	 */
	private Integer jobYear;
	private Integer age;
	private String organizationId;
	private String scopeCode;
	private String organizationName;
	/**
	 * Held separately from getUserId, which reads the wrapped user's own id.
	 */
	private String organizationUserId;
	private String organizationCode;
	private Integer organizationOrderNum;
	private String sysIdentityCode;// 当前用户所在机构的缺省用户身份编号
	private Integer num;
	private String unitScopeCode; // 当前用户 单位范围
	/**
	 * The field name starts with a capital letter, so its accessors are getOrgNameTree and
	 * setOrgNameTree, and the setter assigns it without this.
	 */
	private String OrgNameTree;// 机构树名字
	private Date partyDate; // 党员入党时间
	private String deptName;
	private String deptID;
	/**
	 * Not derived from mobileNumber; it is an independent flag that callers set themselves.
	 */
	private Integer hasBindingMobilePhone;
	


	public Date getPartyDate() {
		return partyDate;
	}

	public void setPartyDate(Date partyDate) {
		this.partyDate = partyDate;
	}


	/**
	 * Department name and id are kept on the model rather than on the wrapped user, so setUser
	 * leaves them unchanged.
	 */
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
	 * Keeps the freshly created User and Account, so every accessor works at once.
	 */
	public OrgUserModel() {
		super();
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	/**
	 * Stores the given objects themselves: later setter calls on the model change them as the
	 * caller sees them, and a null argument breaks the accessors that delegate to it.
	 */
	public OrgUserModel(User user, Account account) {
		super();
		this.user = user;
		this.account = account;
	}

	/**
	 * Reads through to whatever account is current, including one swapped in by setAccount.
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
	 * State comes from the account, whereas getIsEnable further down reads the user; the two are
	 * separate values.
	 */
	public Integer getState() {
		return account.getState();
	}

	public void setState(Integer state) {
		this.account.setState(state);
	}

	/**
	 * Returns the model's own field, which stays null until set.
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
	 * Delegates to the user, and setUserId writes into that same object, so the id has one source.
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
	 * A Boolean on the user, unlike the Integer isEnable in SchoolDepartment; null passes through
	 * unchanged.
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
	 * Returns the account's password value exactly as the account holds it, with no masking here.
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
	 * Unlike loginWay just above, createType lives on the user, not on the account.
	 */
	public Integer getCreateType() {
		return user.getCreateType();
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
	 * Exposes the wrapped account itself, so changing it directly also changes what the delegating
	 * getters return.
	 */
	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public Integer getHasBindingMobilePhone() {
		return hasBindingMobilePhone;
	}

	public void setHasBindingMobilePhone(Integer hasBindingMobilePhone) {
		this.hasBindingMobilePhone = hasBindingMobilePhone;
	}

	/**
	 * These seven getters and the seven setters after them pass straight through to the User
	 * members of the same names and keep no copy here.
	 */
	public String getGH() {
		return user.getGH();
	}

	public String getXBMC() {
		return user.getXBMC();
	}

	public String getXZC() {
		return user.getXZC();
	}

	public String getZGXL() {
		return user.getZGXL();
	}

	public String getZZMMMC() {
		return user.getZZMMMC();
	}

	public String getNL() {
		return user.getNL();
	}

	public String getMZMC() {
		return user.getMZMC();
	}

	/**
	 * Written without this, which makes no difference because no parameter shadows the user field.
	 */
	public void setGH(String gH) {
		user.setGH(gH);
	}

	public void setXBMC(String xBMC) {
		user.setXBMC(xBMC);
	}

	public void setXZC(String xZC) {
		user.setXZC(xZC);
	}

	public void setZGXL(String zGXL) {
		user.setZGXL(zGXL);
	}

	public void setZZMMMC(String zZMMMC) {
		user.setZZMMMC(zZMMMC);
	}

	public void setNL(String nL) {
		user.setNL(nL);
	}

	public void setMZMC(String mZMC) {
		user.setMZMC(mZMC);
	}
	
	
	
}
