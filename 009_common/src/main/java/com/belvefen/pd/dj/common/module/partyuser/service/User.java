/*
 * Holds one user record as entries of an inherited ValueMap rather than as Java fields. Each
 * property has a string key constant, a setter that stores the value under that key with setValue,
 * and a getter that reads it back through the ValueMap accessor for its declared type (string,
 * integer, double or date). Because all data lives in the map, a User can be filled from an
 * existing map, through the long positional constructor, or through setters. In every case the
 * same getters read the result, so entries copied in from a map are seen exactly like values
 * stored by setters.
 */
package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.service.ValueMap;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Map;

/**
 * Declares no instance fields, only static key constants, so every property of a user lives in the
 * inherited map.
 */
@ApiModel("用户")
public class User extends ValueMap{

	/**
	 * Each constant is the map key for one property and is shared by its setter and getter.
	 * Changing a value here also changes which entry the getter finds in a map given to a
	 * constructor: for example, a map entry under "userId" is what getUserId returns, so outside
	 * sources must use the same spelling.
	 */
	public final static String USER_ID = "userId";
	
	public final static String USER_NAME = "userName";
	
	public final static String GENDER = "gender";
	
	public final static String BIRTHDAY = "birthday";
	
	public final static String PHONE = "phone";
	
	public final static String EMAIL = "email";
	
	public final static String USER_CODE = "userCode";
	
	public final static String ID_TYPE = "idType";
	
	public final static String ID_CARD_NUM = "idCardNum";
	
	public final static String POLITICAL = "political";
	
	public final static String MARITAL_STATE = "maritalState";
	
	public final static String NATIONALITY = "nationality";
	
	public final static String NATION = "nation";
	
	public final static String NATIVE_PLACE = "nativePlace";
	
	/**
	 * The creation and modification keys below are never touched by the positional constructor;
	 * they are filled only by their own setters or by entries already present in a map given to a
	 * constructor.
	 */
	public final static String CREATE_DATE = "createDate";
	
	public final static String CREATE_USER_ID = "createUserId";
	
	public final static String CREATE_USER_NAME = "createUserName";
	
	public final static String LAST_MODIFY_DATE = "lastModifyDate";
	
	public final static String USED_NAME = "usedName";
	
	public final static String FOREIGN_NAME = "foreignName";
	
	public final static String PHOTO = "photo";
	
	public final static String USER_CATEGORY = "userCategory";
	
	public final static String PASSPORT_NUM = "passportNum";
	
	public final static String PRE_PASSPORT_NUM = "prePassportNum";
	
	public final static String EDUCATION = "education";
	
	public final static String JOB_DATE = "jobDate";
	
	public final static String IN_DEPT_DATE = "inDeptDate";
	
	public final static String WORK_POST = "workPost";
	
	public final static String ARCHIVE_MANAGEMENT_DEPT = "archiveManagementDept";
	
	public final static String JOIN_PARTY_DATE = "joinPartyDate";
	
	public final static String FULL_PARTY_DATE = "fullPartyDate";
	
	public final static String PARTY_ARCHIVE_STATE = "partyArchiveState";
	
	public final static String HR_DUTY = "hrDuty";

	public final static String TITLE = "title";
	
	public final static String FARMER_CODE = "farmerCode";
	
	public final static String FRONT_WORK_CONDITION = "frontWorkCondition";
	
	public final static String NEW_SOCIAL_CONDITION = "newSocialCondition";
	
	/**
	 * TELPHONE is a separate key from PHONE, and the positional constructor sets both from its
	 * phone and telphone arguments, so the two values never overwrite each other.
	 */
	public final static String TELPHONE = "telphone";
	
	public final static String FAMILY_ADDR = "familyAddr";
	
	public final static String IS_LOSTED_PARTY_MEMBER = "isLostedPartyMember";
	
	public final static String LOSTED_LINE_DATE = "lostedLineDate";
	
	public final static String IS_FLOAT_PARTY_MEMBER = "isFloatPartyMember";
	
	public final static String OUT_FLOAT_DIR = "outFloatDir";
	
	public final static String OUT_FLOAT_COMPLEMENT = "outFloatComplement";
	
	/**
	 * The fee standard is stored as a string, while MONTH_PAY_FEE below is the only property typed
	 * as Double.
	 */
	public final static String PARTY_FEE_STANDARD = "partyFeeStandard";
	
	public final static String MONTH_PAY_FEE = "monthPayFee";
	
	public final static String POST_STATE = "postState";
	
	public final static String CHECK_STATE = "checkState";
	
	public final static String PROFESSION = "profession";
	
	public final static String USER_STATE = "userState";
	
	/**
	 * Two parallel sets of organisation keys exist: ORG_ID, ORG_NAME and DATA_PATH, and the GROUP_
	 * prefixed trio below; the positional constructor fills only ORG_ID and ORG_NAME.
	 */
	public final static String ORG_ID = "orgId";
	
	public final static String ORG_NAME = "orgName";
	
	public final static String DATA_PATH = "dataPath";
	
	public final static String GROUP_ORG_ID = "groupOrgId";
	
	public final static String GROUP_ORG_NAME = "groupOrgName";
	
	public final static String GROUP_DATA_PATH = "groupDataPath";
	
	public final static String POSITION_NAME = "positionName";
	
	public final static String POSITION_ORDER_NUM = "positionOrderNum";
	
	/**
	 * Starts with no entries; a property exists only after its setter runs or it is copied in, so
	 * getters on a fresh instance ask the map for keys that are absent.
	 */
	public User() {
	}

	/**
	 * Copies every entry of the given ValueMap into this instance; a null argument skips the copy
	 * and leaves an empty user instead of failing. An argument declared as ValueMap binds to this
	 * overload, not to the Map one below.
	 */
	public User(ValueMap valueMap){
		if(valueMap != null) {
			super.putAll(valueMap);
		}
	}
	
	/**
	 * Unlike the overload above, this constructor has no null check of its own, so a null map goes
	 * straight to the ValueMap constructor.
	 */
	public User(Map map){
		super(map);
	}
	
	/**
	 * Sets 22 properties from positional arguments by calling each matching setter once, in
	 * argument order. Several neighbours share a type, such as joinPartyDate and fullPartyDate
	 * (both Date) or the Integer arguments, so swapping two of them at a call site still compiles
	 * and stores each value under the other key. Argument names differ from keys: genderType goes
	 * to GENDER, bornDate to BIRTHDAY, and each Integer ending in Type goes to the key without
	 * that suffix. Properties not listed, such as USER_ID and EMAIL, stay unset.
	 */
	public User(String orgId, String userName, String orgName, String idCardNum, Integer genderType, Date bornDate,
                String nation, String phone, String userCategory, String workPost, Date joinPartyDate,
                Date fullPartyDate, Integer partyArchiveStateType, String telphone, String familyAddr, Integer isLostedPartyMemberType,
                Date lostedLineDate, Integer isFloatPartyMemberType, String outFloatDir, Integer userStateType, String education,
                Date jobDate) {
		this.setOrgId(orgId);
		this.setUserName(userName);
		this.setOrgName(orgName);
		this.setIdCardNum(idCardNum);
		this.setGender(genderType);
		this.setBirthday(bornDate);
		this.setNation(nation);
		this.setPhone(phone);
		this.setUserCategory(userCategory);
		this.setWorkPost(workPost);
		this.setJoinPartyDate(joinPartyDate);
		this.setFullPartyDate(fullPartyDate);
		this.setPartyArchiveState(partyArchiveStateType);
		this.setTelphone(telphone);
		this.setFamilyAddr(familyAddr);
		this.setIsLostedPartyMember(isLostedPartyMemberType);
		this.setLostedLineDate(lostedLineDate);
		this.setIsFloatPartyMember(isFloatPartyMemberType);
		this.setOutFloatDir(outFloatDir);
		this.setUserState(userStateType);
		this.setEducation(education);
		this.setJobDate(jobDate);
	}

	/**
	 * Every setter follows this shape: one setValue call under its key constant with the value as
	 * given, with no checks or conversion in this class.
	 */
	public void setUserId(String userId) {
		super.setValue(USER_ID, userId);
	}

	/**
	 * Every getter reads its key back through the ValueMap accessor that matches its return type,
	 * so the setter and getter of one property must agree on both key and type.
	 */
	public String getUserId() {
		return super.getValueAsString(USER_ID);
	}

	public void setUserName(String userName) {
		super.setValue(USER_NAME, userName);
	}

	/**
	 * This getter alone carries an ApiModelProperty annotation, so it is the only property with
	 * its own description in the Swagger model.
	 */
	@ApiModelProperty("用户名；0：成功；-1：失败")
	public String getUserName() {
		return super.getValueAsString(USER_NAME);
	}

	/**
	 * Gender is held as an Integer. The positional constructor feeds it from genderType, and
	 * UserQueryParamUtil compares it with EQUALS under the same name "gender".
	 */
	public void setGender(Integer gender) {
		super.setValue(GENDER, gender);
	}

	public Integer getGender() {
		return super.getValueAsInteger(GENDER);
	}

	/**
	 * The positional constructor passes bornDate here. UserQueryParamUtil filters this column by
	 * the separate names birthdayStart and birthdayEnd, which are not User keys.
	 */
	public void setBirthday(Date birthday) {
		super.setValue(BIRTHDAY, birthday);
	}

	public Date getBirthday() {
		return super.getValueAsDate(BIRTHDAY);
	}

	public void setPhone(String phone) {
		super.setValue(PHONE, phone);
	}

	public String getPhone() {
		return super.getValueAsString(PHONE);
	}

	public void setEmail(String email) {
		super.setValue(EMAIL, email);
	}

	public String getEmail() {
		return super.getValueAsString(EMAIL);
	}

	public void setUserCode(String userCode) {
		super.setValue(USER_CODE, userCode);
	}

	public String getUserCode() {
		return super.getValueAsString(USER_CODE);
	}

	public void setIdType(String idType) {
		super.setValue(ID_TYPE, idType);
	}

	public String getIdType() {
		return super.getValueAsString(ID_TYPE);
	}

	public void setIdCardNum(String idCardNum) {
		super.setValue(ID_CARD_NUM, idCardNum);
	}

	public String getIdCardNum() {
		return super.getValueAsString(ID_CARD_NUM);
	}

	public void setPolitical(String political) {
		super.setValue(POLITICAL, political);
	}

	public String getPolitical() {
		return super.getValueAsString(POLITICAL);
	}

	/**
	 * Marital state uses an Integer, unlike the string-typed political and nationality properties
	 * around it.
	 */
	public void setMaritalState(Integer maritalState) {
		super.setValue(MARITAL_STATE, maritalState);
	}

	public Integer getMaritalState() {
		return super.getValueAsInteger(MARITAL_STATE);
	}

	public void setNationality(String nationality) {
		super.setValue(NATIONALITY, nationality);
	}

	public String getNationality() {
		return super.getValueAsString(NATIONALITY);
	}

	public void setNation(String nation) {
		super.setValue(NATION, nation);
	}

	public String getNation() {
		return super.getValueAsString(NATION);
	}

	public void setNativePlace(String nativePlace) {
		super.setValue(NATIVE_PLACE, nativePlace);
	}

	public String getNativePlace() {
		return super.getValueAsString(NATIVE_PLACE);
	}

	public void setCreateDate(Date createDate) {
		super.setValue(CREATE_DATE, createDate);
	}

	public Date getCreateDate() {
		return super.getValueAsDate(CREATE_DATE);
	}

	public void setCreateUserId(String createUserId) {
		super.setValue(CREATE_USER_ID, createUserId);
	}

	public String getCreateUserId() {
		return super.getValueAsString(CREATE_USER_ID);
	}

	public void setCreateUserName(String createUserName) {
		super.setValue(CREATE_USER_NAME, createUserName);
	}

	public String getCreateUserName() {
		return super.getValueAsString(CREATE_USER_NAME);
	}

	public void setLastModifyDate(Date lastModifyDate) {
		super.setValue(LAST_MODIFY_DATE, lastModifyDate);
	}

	public Date getLastModifyDate() {
		return super.getValueAsDate(LAST_MODIFY_DATE);
	}

	public void setUsedName(String usedName) {
		super.setValue(USED_NAME, usedName);
	}

	public String getUsedName() {
		return super.getValueAsString(USED_NAME);
	}

	public void setForeignName(String foreignName) {
		super.setValue(FOREIGN_NAME, foreignName);
	}

	public String getForeignName() {
		return super.getValueAsString(FOREIGN_NAME);
	}

	public void setPhoto(String photo) {
		super.setValue(PHOTO, photo);
	}

	public String getPhoto() {
		return super.getValueAsString(PHOTO);
	}

	public void setUserCategory(String userCategory) {
		super.setValue(USER_CATEGORY, userCategory);
	}

	public String getUserCategory() {
		return super.getValueAsString(USER_CATEGORY);
	}

	public void setPassportNum(String passportNum) {
		super.setValue(PASSPORT_NUM, passportNum);
	}

	public String getPassportNum() {
		return super.getValueAsString(PASSPORT_NUM);
	}

	public void setPrePassportNum(String prePassportNum) {
		super.setValue(PRE_PASSPORT_NUM, prePassportNum);
	}

	public String getPrePassportNum() {
		return super.getValueAsString(PRE_PASSPORT_NUM);
	}

	/**
	 * Education is a string; the positional constructor sets it from its second-to-last argument.
	 */
	public void setEducation(String education) {
		super.setValue(EDUCATION, education);
	}

	public String getEducation() {
		return super.getValueAsString(EDUCATION);
	}

	/**
	 * Job date comes from the positional constructor's last argument; the department entry date
	 * below does not.
	 */
	public void setJobDate(Date jobDate) {
		super.setValue(JOB_DATE, jobDate);
	}

	public Date getJobDate() {
		return super.getValueAsDate(JOB_DATE);
	}

	public void setInDeptDate(Date inDeptDate) {
		super.setValue(IN_DEPT_DATE, inDeptDate);
	}

	public Date getInDeptDate() {
		return super.getValueAsDate(IN_DEPT_DATE);
	}

	public void setWorkPost(String workPost) {
		super.setValue(WORK_POST, workPost);
	}

	public String getWorkPost() {
		return super.getValueAsString(WORK_POST);
	}

	public void setArchiveManagementDept(String archiveManagementDept) {
		super.setValue(ARCHIVE_MANAGEMENT_DEPT, archiveManagementDept);
	}

	public String getArchiveManagementDept() {
		return super.getValueAsString(ARCHIVE_MANAGEMENT_DEPT);
	}

	public void setJoinPartyDate(Date joinPartyDate) {
		super.setValue(JOIN_PARTY_DATE, joinPartyDate);
	}

	public Date getJoinPartyDate() {
		return super.getValueAsDate(JOIN_PARTY_DATE);
	}

	public void setFullPartyDate(Date fullPartyDate) {
		super.setValue(FULL_PARTY_DATE, fullPartyDate);
	}

	public Date getFullPartyDate() {
		return super.getValueAsDate(FULL_PARTY_DATE);
	}

	/**
	 * Party archive state is stored as an Integer, which the constructor sets from
	 * partyArchiveStateType.
	 */
	public void setPartyArchiveState(Integer partyArchiveState) {
		super.setValue(PARTY_ARCHIVE_STATE, partyArchiveState);
	}

	public Integer getPartyArchiveState() {
		return super.getValueAsInteger(PARTY_ARCHIVE_STATE);
	}

	public void setHrDuty(String hrDuty) {
		super.setValue(HR_DUTY, hrDuty);
	}

	public String getHrDuty() {
		return super.getValueAsString(HR_DUTY);
	}

	public void setTitle(String title) {
		super.setValue(TITLE,title);

	}

	public String getTitle() {
		return super.getValueAsString(TITLE);

	}

	public void setFarmerCode(String farmerCode) {
		super.setValue(FARMER_CODE, farmerCode);
	}

	public String getFarmerCode() {
		return super.getValueAsString(FARMER_CODE);
	}

	public void setFrontWorkCondition(String frontWorkCondition) {
		super.setValue(FRONT_WORK_CONDITION, frontWorkCondition);
	}

	public String getFrontWorkCondition() {
		return super.getValueAsString(FRONT_WORK_CONDITION);
	}

	public void setNewSocialCondition(String newSocialCondition) {
		super.setValue(NEW_SOCIAL_CONDITION, newSocialCondition);
	}

	public String getNewSocialCondition() {
		return super.getValueAsString(NEW_SOCIAL_CONDITION);
	}

	public void setTelphone(String telphone) {
		super.setValue(TELPHONE, telphone);
	}

	public String getTelphone() {
		return super.getValueAsString(TELPHONE);
	}

	public void setFamilyAddr(String familyAddr) {
		super.setValue(FAMILY_ADDR, familyAddr);
	}

	public String getFamilyAddr() {
		return super.getValueAsString(FAMILY_ADDR);
	}

	/**
	 * The lost-member and floating-member flags are Integers rather than Booleans, so each holds
	 * whatever number the caller supplies. The constructor fills both, together with
	 * lostedLineDate and outFloatDir.
	 */
	public void setIsLostedPartyMember(Integer isLostedPartyMember) {
		super.setValue(IS_LOSTED_PARTY_MEMBER, isLostedPartyMember);
	}

	public Integer getIsLostedPartyMember() {
		return super.getValueAsInteger(IS_LOSTED_PARTY_MEMBER);
	}

	public void setLostedLineDate(Date lostedLineDate) {
		super.setValue(LOSTED_LINE_DATE, lostedLineDate);
	}

	public Date getLostedLineDate() {
		return super.getValueAsDate(LOSTED_LINE_DATE);
	}

	public void setIsFloatPartyMember(Integer isFloatPartyMember) {
		super.setValue(IS_FLOAT_PARTY_MEMBER, isFloatPartyMember);
	}

	public Integer getIsFloatPartyMember() {
		return super.getValueAsInteger(IS_FLOAT_PARTY_MEMBER);
	}

	public void setOutFloatDir(String outFloatDir) {
		super.setValue(OUT_FLOAT_DIR, outFloatDir);
	}

	public String getOutFloatDir() {
		return super.getValueAsString(OUT_FLOAT_DIR);
	}

	/**
	 * The complement entry is not set by the positional constructor, unlike OUT_FLOAT_DIR.
	 */
	public void setOutFloatComplement(String outFloatComplement) {
		super.setValue(OUT_FLOAT_COMPLEMENT, outFloatComplement);
	}

	public String getOutFloatComplement() {
		return super.getValueAsString(OUT_FLOAT_COMPLEMENT);
	}

	public void setPartyFeeStandard(String partyFeeStandard) {
		super.setValue(PARTY_FEE_STANDARD, partyFeeStandard);
	}

	public String getPartyFeeStandard() {
		return super.getValueAsString(PARTY_FEE_STANDARD);
	}

	/**
	 * This is the only Double property, and it is read back with getValueAsDouble.
	 */
	public void setMonthPayFee(Double monthPayFee) {
		super.setValue(MONTH_PAY_FEE, monthPayFee);
	}

	public Double getMonthPayFee() {
		return super.getValueAsDouble(MONTH_PAY_FEE);
	}

	/**
	 * Post and check states are Integers like userState, and the positional constructor does not
	 * set them.
	 */
	public void setPostState(Integer postState) {
		super.setValue(POST_STATE, postState);
	}

	public Integer getPostState() {
		return super.getValueAsInteger(POST_STATE);
	}

	public void setCheckState(Integer checkState) {
		super.setValue(CHECK_STATE, checkState);
	}

	public Integer getCheckState() {
		return super.getValueAsInteger(CHECK_STATE);
	}

	public void setProfession(String profession) {
		super.setValue(PROFESSION, profession);
	}

	public String getProfession() {
		return super.getValueAsString(PROFESSION);
	}

	/**
	 * User state is an Integer set from userStateType; UserQueryParamUtil matches it with EQUALS.
	 */
	public void setUserState(Integer userState) {
		super.setValue(USER_STATE, userState);
	}

	public Integer getUserState() {
		return super.getValueAsInteger(USER_STATE);
	}

	/**
	 * Organisation id and name are the only organisation keys the positional constructor sets.
	 * DATA_PATH and the GROUP_ keys come only from setters or copied maps.
	 */
	public void setOrgId(String orgId) {
		super.setValue(ORG_ID, orgId);
	}

	public String getOrgId() {
		return super.getValueAsString(ORG_ID);
	}

	public void setOrgName(String orgName) {
		super.setValue(ORG_NAME, orgName);
	}

	public String getOrgName() {
		return super.getValueAsString(ORG_NAME);
	}

	public void setDataPath(String dataPath) {
		super.setValue(DATA_PATH, dataPath);
	}

	public String getDataPath() {
		return super.getValueAsString(DATA_PATH);
	}

	/**
	 * The group organisation keys are independent of ORG_ID, ORG_NAME and DATA_PATH, so setting
	 * one set never changes the other.
	 */
	public void setGroupOrgId(String groupOrgId) {
		super.setValue(GROUP_ORG_ID, groupOrgId);
	}

	public String getGroupOrgId() {
		return super.getValueAsString(GROUP_ORG_ID);
	}

	public void setGroupOrgName(String groupOrgName) {
		super.setValue(GROUP_ORG_NAME, groupOrgName);
	}

	public String getGroupOrgName() {
		return super.getValueAsString(GROUP_ORG_NAME);
	}

	public void setGroupDataPath(String groupDataPath) {
		super.setValue(GROUP_DATA_PATH, groupDataPath);
	}

	public String getGroupDataPath() {
		return super.getValueAsString(GROUP_DATA_PATH);
	}

	/**
	 * UserQueryParamUtil matches positionName with CONTAINS rather than EQUALS.
	 */
	public void setPositionName(String positionName) {
		super.setValue(POSITION_NAME, positionName);
	}

	public String getPositionName() {
		return super.getValueAsString(POSITION_NAME);
	}

	/**
	 * The position order number is stored and returned as a String, not as a number.
	 */
	public void setPositionOrderNum(String positionOrderNum) {
		super.setValue(POSITION_ORDER_NUM, positionOrderNum);
	}

	public String getPositionOrderNum() {
		return super.getValueAsString(POSITION_ORDER_NUM);
	}
}
