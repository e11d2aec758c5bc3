/*
 * Presents one organisation member as a single flat bean by pairing a User and an Account and
 * adding fields that describe the member's place in an organisation. Most accessors hold no state
 * of their own. Account id, user name, registration and activation dates, state, password and
 * login way read and write the held Account. Identity, contact, job and profile properties go to
 * the held User. The remaining fields, such as organisation ids, names, codes, ordering numbers
 * and batch values, live on this object only. Because delegated values sit inside the held
 * objects, replacing either one with setUser or setAccount changes what every delegated getter
 * returns.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;

import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrgUserModel {

	/**
	 * Created eagerly so that a model built with the no-argument constructor can take delegated
	 * setters such as setName straight away; a null here would make every User-backed accessor
	 * throw NullPointerException.
	 */
	private User user = new User();
	/**
	 * Created eagerly for the same reason, so the Account-backed accessors such as setUserName and
	 * getPasswd work on a fresh model.
	 */
	private Account account = new Account();
	
	/**
	 * 机构用户关系信息中的工龄
	 */
	private Integer jobYear;
	/**
	 * 机构用户关系信息中的年龄
	 */
	private Integer age;
	/**
	 * 机构用户关系信息中的业务IOD
	 */
	private String organizationId;
	/**
	 * 机构用户关系信息中的单位区域
	 */
	private String scopeCode;
	/**
	 * 机构用户关系信息中的单位
	 */
	private String organizationName;
	/**
	 * 机构用户关系信息中的用户ID
	 */
	private String organizationUserId;
	/**
	 * 组织关系编号
	 */
	private String organizationCode;
	/**
	 * 书记顺序
	 */
	private Integer organizationOrderNum;
	/**
	 * 是否管理员 1-2 （1-学员 ，2-管理员）
	 */
	private String sysIdentityCode;
	/**
	 * 人员排名
	 */
	private Integer num;
	/**
	 * 用户单位排序号
	 */
	private String unitScopeCode;
	
	/**
	 * 用户组织关系结构名称
	 */
	private String OrgNameTree;
	
	/**
	 * 入党时间
	 */
	private Date partyDate;
	
	/**
	 * Department name and id are kept on this object only and are not passed to the User or the
	 * Account.
	 */
	private String deptName;
	private String deptID;
	
	/**
	 * Kept apart from the mobile number held on the User; nothing in this class sets one from the
	 * other.
	 */
	private Integer hasBindingMobilePhone;
	
	/**
	 * Raw text last given to setBirthdayStr; setBirthday does not refresh it, so it can disagree
	 * with getBirthday.
	 */
	private String birthdayStr;
	
	/**
	 * The batch organisation values are plain strings here; this class neither splits nor checks
	 * them.
	 */
	private String organizationIdBatch;
	private String organizationNameBatch;
	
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
	 * Leaves the eagerly created User and Account in place, so the bean can be filled one setter
	 * at a time.
	 */
	public OrgUserModel() {
		
	}
	
	
	
	
	public User getUser() {
		return user;
	}



	/**
	 * Replaces the backing User. Values set earlier through delegating setters such as setName or
	 * setBirthdayStr stay with the old object and are no longer visible here, so call this before
	 * the User-backed setters, not after.
	 */
	public void setUser(User user) {
		this.user = user;
	}



	/**
	 * Adopts the given objects as they are, without copying, so changes made through this model
	 * show up in the caller's User and Account, and the reverse. Passing null for either makes its
	 * delegated accessors throw.
	 */
	public OrgUserModel(User user, Account account) {
		this.user = user;
		this.account = account;
	}

	/**
	 * Reads through whichever Account is held at call time, so after setAccount it reports the new
	 * object's id.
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

	public Integer getState() {
		return account.getState();
	}

	public void setState(Integer state) {
		this.account.setState(state);
	}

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
	 * From here the identity and profile accessors forward to the held User, so they share its
	 * state with whatever getUser returned.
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
	 * Passes the Account's value through unchanged; this method adds no transformation of its own.
	 */
	public String getPasswd() {
		return account.getPasswd();
	}

	public void setPasswd(String passwd) {
		this.account.setPasswd(passwd);;
	}



	public Integer getLoginWay() {
		return account.getLoginWay();
	}



	public void setLoginWay(Integer loginWay) {
		this.account.setLoginWay(loginWay);
	}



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



	/**
	 * Assigns the field spelled OrgNameTree; the parameter orgNameTree is a different identifier,
	 * so no this qualifier is needed.
	 */
	public void setOrgNameTree(String orgNameTree) {
		OrgNameTree = orgNameTree;
	}



	/**
	 * Returns the live Account rather than a copy, so edits made through it show up in
	 * getUserName, getState and the other Account-backed getters.
	 */
	public Account getAccount() {
		return account;
	}



	/**
	 * Follows the same replacement rule as setUser: earlier setAccountId or setPasswd values stay
	 * on the old Account.
	 */
	public void setAccount(Account account) {
		this.account = account;
	}



	public Integer getHasBindingMobilePhone() {
		return hasBindingMobilePhone;
	}



	public void setHasBindingMobilePhone(Integer hasBindingMobilePhone) {
		this.hasBindingMobilePhone = hasBindingMobilePhone;
	}



	

	public String getOriginalName() {
		return user.getOriginalName();
	}



	public void setOriginalName(String originalName) {
		this.user.setOriginalName(originalName);
	}



	


	public String getCountry() {
		return user.getCountry();
	}



	public void setCountry(String country) {
		this.user.setCountry(country);
	}



	public String getReligion() {
		return user.getReligion();
	}



	public void setReligion(String religion) {
		this.user.setReligion(religion);
	}



	public String getIdType() {
		return user.getIdType();
	}



	public void setIdType(String idType) {
		this.user.setIdType(idType);
	}



	public Integer getIsForce() {
		return user.getIsForce();
	}



	public void setIsForce(Integer isForce) {
		this.user.setIsForce(isForce);
	}



	



	public String getRongToken() {
		return user.getRongToken();
	}



	public void setRongToken(String rongToken) {
		this.user.setRongToken(rongToken);;
	}



	



	public Date getUserModifyTime() {
		return user.getUserModifyTime();
	}



	public void setUserModifyTime(Date userModifyTime) {
		this.user.setUserModifyTime(userModifyTime);;
	}



	/**
	 * Returns only the stored text; it is not rebuilt from getBirthday, so it is null unless
	 * setBirthdayStr was called.
	 */
	public String getBirthdayStr() {
		
		
		return birthdayStr;
	}



	/**
	 * Besides storing the text, tries to turn it into the User's birthday with the pattern
	 * yyyy-MM-dd. For example, 2020-01-05 sets the birthday to 5 January 2020 at midnight in the
	 * default time zone. By contrast, 05/01/2020 throws a ParseException that is caught, which
	 * keeps the old birthday but still stores the string.
	 */
	public void setBirthdayStr(String birthdayStr) {
		
		// Null and empty input skip parsing, so they never clear an existing birthday; a string of
		// spaces still reaches the parser and fails quietly.
		if(birthdayStr!=null&&!birthdayStr.equals("")){
			try {
				// A fresh formatter on each call means no SimpleDateFormat state is shared across
				// threads. The formatter is lenient by default, so 2020-13-01 rolls over to 1
				// January 2021, and trailing text after a valid date, as in 2020-01-05x, is
				// ignored.
				setBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(birthdayStr));
			} catch (Exception e) {
				// an unparsable date leaves the birthday unchanged
			}
		}
		
		// Stored even when parsing failed, so getBirthdayStr can return text that getBirthday does
		// not reflect.
		this.birthdayStr = birthdayStr;
	}



	public String getOrganizationIdBatch() {
		return organizationIdBatch;
	}



	public void setOrganizationIdBatch(String organizationIdBatch) {
		this.organizationIdBatch = organizationIdBatch;
	}



	public String getOrganizationNameBatch() {
		return organizationNameBatch;
	}



	public void setOrganizationNameBatch(String organizationNameBatch) {
		this.organizationNameBatch = organizationNameBatch;
	}



	/**
	 * This accessor and the user type and points accessors below also forward to the held User.
	 */
	public String getZcodeEmail() {
		return user.getZcodeEmail();
	}



	public void setZcodeEmail(String zcodeEmail) {
		user.setZcodeEmail(zcodeEmail);
	}



	public Integer getUserType() {
		return user.getUserType();
	}



	public void setUserType(Integer userType) {
		user.setUserType(userType);;
	}



	public Integer getUserPoints() {
		return user.getUserPoints();
	}



	public void setUserPoints(Integer userPoints) {
		user.setUserPoints(userPoints);
	}

	
	
	

	
}
