/*
 * Holds one user record as a ValueMap, storing each field under a string key named by the
 * constants below, with a typed setter and getter pair over each key. Setters write through
 * setValue, and getters read back through getValueAsString, getValueAsInteger, getValueAsDate or
 * getValueAsDouble, so a field's getter uses the same type its setter stores. Constructors either
 * copy an existing map or fill a fixed subset of fields through the setters, and any field not set
 * stays absent from the map. The ORG, GROUP and POSITION keys carry organization, group and duty
 * data alongside the personal fields.
 */
package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.service.ValueMap;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Map;

/**
 * USER表
 */
@ApiModel(value = "用户")
public class User extends ValueMap {

	/**
	 * Each constant is the map key for one field, and that field's setter and getter both use it,
	 * so renaming a value here moves the field to a different key, and maps filled with the old
	 * key string will no longer be read by the getters.
	 */
	public static final String USER_ID = "userId";
	public static final String USER_NAME = "userName";
	public static final String GENDER = "gender";
	public static final String BIRTHDAY = "birthday";
	public static final String PHONE = "phone";
	public static final String EMAIL = "email";
	public static final String USER_CODE = "userCode";
	public static final String ID_TYPE = "idType";
	public static final String ID_CARD_NUM = "idCardNum";
	public static final String POLITICAL = "political";
	public static final String MARITAL_STATE = "maritalState";
	public static final String NATIONALITY = "nationality";
	public static final String NATION = "nation";
	public static final String NATIVE_PLACE = "nativePlace";
	public static final String CREATE_DATE = "createDate";
	public static final String CREATE_USER_ID = "createUserId";
	public static final String CREATE_USER_NAME = "createUserName";
	public static final String LAST_MODIFY_DATE = "lastModifyDate";
	public static final String USED_NAME = "usedName";
	public static final String FOREIGN_NAME = "foreignName";
	public static final String PHOTO = "photo";
	public static final String USER_CATEGORY = "userCategory";
	public static final String PASSPORT_NUM = "passportNum";
	public static final String PRE_PASSPORT_NUM = "prePassportNum";
	public static final String EDUCATION = "education";
	public static final String JOB_DATE = "jobDate";
	public static final String IN_DEPT_DATE = "inDeptDate";
	public static final String WORK_POST = "workPost";
	public static final String ARCHIVE_MANAGEMENT_DEPT = "archiveManagementDept";
	public static final String JOIN_PARTY_DATE = "joinPartyDate";
	public static final String FULL_PARTY_DATE = "fullPartyDate";
	public static final String PARTY_ARCHIVE_STATE = "partyArchiveState";
	public static final String HR_DUTY = "hrDuty";
	public static final String TITLE = "title";
	public static final String FARMER_CODE = "farmerCode";
	public static final String FRONT_WORK_CONDITION = "frontWorkCondition";
	public static final String NEW_SOCIAL_CONDITION = "newSocialCondition";
	public static final String TELPHONE = "telphone";
	public static final String FAMILY_ADDR = "familyAddr";
	public static final String IS_LOSTED_PARTY_MEMBER = "isLostedPartyMember";
	public static final String LOSTED_LINE_DATE = "lostedLineDate";
	public static final String IS_FLOAT_PARTY_MEMBER = "isFloatPartyMember";
	public static final String OUT_FLOAT_DIR = "outFloatDir";
	public static final String OUT_FLOAT_COMPLEMENT = "outFloatComplement";
	public static final String PARTY_FEE_STANDARD = "partyFeeStandard";
	public static final String MONTH_PAY_FEE = "monthPayFee";
	public static final String POST_STATE = "postState";
	public static final String CHECK_STATE = "checkState";
	public static final String PROFESSION = "profession";
	public static final String USER_STATE = "userState";
	public static final String ORG_ID = "orgId";
	public static final String ORG_NAME = "orgName";
	public static final String DATA_PATH = "dataPath";

	/**
	 * Group fields use their own keys, so a user can carry an organization (orgId, orgName,
	 * dataPath) and a group (groupOrgId, groupOrgName, groupDataPath) at once without one
	 * overwriting the other.
	 */
	public static final String GROUP_ORG_ID = "groupOrgId";
	public static final String GROUP_ORG_NAME = "groupOrgName";
	public static final String GROUP_DATA_PATH = "groupDataPath";

	/**
	 * Duty name and duty order are stored in the user record itself, next to the personal fields.
	 */
	public static final String POSITION_NAME = "positionName";
	public static final String POSITION_ORDER_NUM = "positionOrderNum";

	/**
	 * Starts with no entries, so every getter reads a key that was never set.
	 */
	public User(){}

	/**
	 * Copies the entries of the given map through putAll; a null argument is skipped, leaving an
	 * empty User rather than throwing.
	 */
	public User(ValueMap valueMap){
		if(valueMap!=null) {
			super.putAll(valueMap);
		}
	}

	/**
	 * Hands the raw map straight to the ValueMap constructor, with no null check here, unlike the
	 * ValueMap constructor above.
	 */
	public User(Map rawMap) {
		super(rawMap);
	}

	/**
	 * Sets only eight fields: ID card number, confirmation date, work post, archive state, the
	 * lost-member flag and date, and the floating-member flag and out direction. Every other key,
	 * including userId, stays absent. Each setter writes its own key, so the order of the calls
	 * does not matter.
	 */
	public User(String idCardNum,Date fullPartyDate,String workPost,Integer partyArchiveState,Integer isLostedPartyMember,Date lostedLineDate,Integer isFloatPartyMember,String outFloatDir){
		this.setIdCardNum(idCardNum);
		this.setFullPartyDate(fullPartyDate);
		this.setWorkPost(workPost);
		this.setPartyArchiveState(partyArchiveState);
		this.setIsLostedPartyMember(isLostedPartyMember);
		this.setLostedLineDate(lostedLineDate);
		this.setIsFloatPartyMember(isFloatPartyMember);
		this.setOutFloatDir(outFloatDir);
	}

	/**
	 * Builds a user from 22 positional values; since several neighbouring parameters share a type
	 * (orgId, userName, orgName, idCardNum are all String), swapping arguments at a call site
	 * compiles and stores values under the wrong keys. Email, userId and the group fields are not
	 * set.
	 */
	public User(String orgId,String userName,String orgName,String idCardNum, Integer genderInteger, Date bornDate, String nation,String  phone,String userCategory, String workPost, Date joinPartyDate,
				Date fullPartyDate, Integer partyArchiveState,	String telphone, String familyAddr,Integer isLostedPartyMember,Date lostedLineDate,Integer isFloatPartyMember, String outFloatDir,
				Integer userState,String education,Date jobDate){
		this.setOrgId(orgId);
		this.setUserName(userName);
		this.setOrgName(orgName);
		this.setIdCardNum(idCardNum);
		// The parameter genderInteger is stored under the gender key and bornDate under birthday,
		// so parameter names and keys differ here.
		this.setGender(genderInteger);
		this.setBirthday(bornDate);
		this.setNation(nation);
		this.setPhone(phone);
		this.setUserCategory(userCategory);
		this.setWorkPost(workPost);
		this.setJoinPartyDate(joinPartyDate);
		this.setFullPartyDate(fullPartyDate);
		this.setPartyArchiveState(partyArchiveState);
		// telphone and phone are distinct keys: the phone argument goes to PHONE and the telphone
		// argument to TELPHONE.
		this.setTelphone(telphone);
		this.setFamilyAddr(familyAddr);
		this.setIsLostedPartyMember(isLostedPartyMember);
		this.setLostedLineDate(lostedLineDate);
		this.setIsFloatPartyMember(isFloatPartyMember);
		this.setOutFloatDir(outFloatDir);
		this.setUserState(userState);
		this.setEducation(education);
		this.setJobDate(jobDate);
	}

	/** 用户ID **/
	public void setUserId(String userId) {
		// Stores the id as given under userId; a null id is passed to setValue unchanged.
		super.setValue(USER_ID, userId);
	}
	
	/** 用户ID **/
	public String getUserId() {
		// Reads the userId key back through getValueAsString, so the result for an absent key is
		// whatever that ValueMap method yields.
		return super.getValueAsString(USER_ID);
	}

	/** 用户名 **/
	public void setUserName(String userName) {
		super.setValue(USER_NAME, userName);
	}

	/** 用户名 **/
	@ApiModelProperty(value = "用户名；0：成功；-1：失败")
	public String getUserName() {
		return super.getValueAsString(USER_NAME);
	}

	/** 性别 **/
	public void setGender(Integer gender) {
		// Gender is stored as an Integer, not as text, and read back with getValueAsInteger below.
		super.setValue(GENDER, gender);
	}

	/** 性别 **/
	public Integer getGender() {
		return super.getValueAsInteger(GENDER);
	}

	/** 出生日期 **/
	public void setBirthday(Date birthday) {
		super.setValue(BIRTHDAY, birthday);
	}

	/** 出生日期 **/
	public Date getBirthday() {
		// Birthday, like the other date fields, is read through getValueAsDate, matching the Date
		// value its setter stores.
		return super.getValueAsDate(BIRTHDAY);
	}

	/** 联系电话 **/
	public void setPhone(String phone) {
		super.setValue(PHONE, phone);
	}

	/** 联系电话 **/
	public String getPhone() {
		return super.getValueAsString(PHONE);
	}

	/** 邮箱 **/
	public void setEmail(String email) {
		// Email is not set by either field-filling constructor; it comes only from this setter or
		// from a copied map.
		super.setValue(EMAIL, email);
	}

	/** 邮箱 **/
	public String getEmail() {
		return super.getValueAsString(EMAIL);
	}

	/** 用户代码 **/
	public void setUserCode(String userCode) {
		super.setValue(USER_CODE, userCode);
	}

	/** 用户代码 **/
	public String getUserCode() {
		return super.getValueAsString(USER_CODE);
	}

	/** 证件类型 **/
	public void setIdType(String idType) {
		super.setValue(ID_TYPE, idType);
	}

	/** 证件类型 **/
	public String getIdType() {
		return super.getValueAsString(ID_TYPE);
	}

	/** 证件号码 **/
	public void setIdCardNum(String idCardNum) {
		super.setValue(ID_CARD_NUM, idCardNum);
	}

	/** 证件号码 **/
	public String getIdCardNum() {
		return super.getValueAsString(ID_CARD_NUM);
	}

	/** 政治面貌 **/
	public void setPolitical(String political) {
		super.setValue(POLITICAL, political);
	}

	/** 政治面貌 **/
	public String getPolitical() {
		return super.getValueAsString(POLITICAL);
	}

	/** 婚姻状态 **/
	public void setMaritalState(Integer maritalState) {
		super.setValue(MARITAL_STATE, maritalState);
	}

	/** 婚姻状态 **/
	public Integer getMaritalState() {
		return super.getValueAsInteger(MARITAL_STATE);
	}

	/** 国籍 **/
	public void setNationality(String nationality) {
		super.setValue(NATIONALITY, nationality);
	}

	/** 国籍 **/
	public String getNationality() {
		return super.getValueAsString(NATIONALITY);
	}

	/** 名族 **/
	public void setNation(String nation) {
		// nation and nationality are separate keys, and this setter writes only nation.
		super.setValue(NATION, nation);
	}

	/** 名族 **/
	public String getNation() {
		return super.getValueAsString(NATION);
	}

	/** 籍贯 **/
	public void setNativePlace(String nativePlace) {
		super.setValue(NATIVE_PLACE, nativePlace);
	}

	/** 籍贯 **/
	public String getNativePlace() {
		return super.getValueAsString(NATIVE_PLACE);
	}

	/** 创建日期 **/
	public void setCreateDate(Date createDate) {
		// Creation and modification fields are never set by the constructors here; they come only
		// from these setters or a copied map.
		super.setValue(CREATE_DATE, createDate);
	}

	/** 创建日期 **/
	public Date getCreateDate() {
		return super.getValueAsDate(CREATE_DATE);
	}

	/** 创建人ID **/
	public void setCreateUserId(String createUserId) {
		super.setValue(CREATE_USER_ID, createUserId);
	}

	/** 创建人ID **/
	public String getCreateUserId() {
		return super.getValueAsString(CREATE_USER_ID);
	}

	/** 创建人名 **/
	public void setCreateUserName(String createUserName) {
		super.setValue(CREATE_USER_NAME, createUserName);
	}

	/** 创建人名 **/
	public String getCreateUserName() {
		return super.getValueAsString(CREATE_USER_NAME);
	}

	/** 最后修改时间 **/
	public void setLastModifyDate(Date lastModifyDate) {
		super.setValue(LAST_MODIFY_DATE, lastModifyDate);
	}

	/** 最后修改时间 **/
	public Date getLastModifyDate() {
		return super.getValueAsDate(LAST_MODIFY_DATE);
	}

	/** 曾用名 **/
	public void setUsedName(String usedName) {
		super.setValue(USED_NAME, usedName);
	}

	/** 曾用名 **/
	public String getUsedName() {
		return super.getValueAsString(USED_NAME);
	}

	/** 外文名 **/
	public void setForeignName(String foreignName) {
		super.setValue(FOREIGN_NAME, foreignName);
	}

	/** 外文名 **/
	public String getForeignName() {
		return super.getValueAsString(FOREIGN_NAME);
	}

	/** 头像 **/
	public void setPhoto(String photo) {
		super.setValue(PHOTO, photo);
	}

	/** 头像 **/
	public String getPhoto() {
		return super.getValueAsString(PHOTO);
	}

	/** 人员类别 **/
	public void setUserCategory(String userCategory) {
		super.setValue(USER_CATEGORY, userCategory);
	}

	/** 人员类别 **/
	public String getUserCategory() {
		return super.getValueAsString(USER_CATEGORY);
	}

	/** 护照号 **/
	public void setPassportNum(String passportNum) {
		super.setValue(PASSPORT_NUM, passportNum);
	}

	/** 护照号 **/
	public String getPassportNum() {
		return super.getValueAsString(PASSPORT_NUM);
	}

	/** 前护照号 **/
	public void setPrePassportNum(String prePassportNum) {
		super.setValue(PRE_PASSPORT_NUM, prePassportNum);
	}

	/** 前护照号 **/
	public String getPrePassportNum() {
		return super.getValueAsString(PRE_PASSPORT_NUM);
	}

	/** 学历 **/
	public void setEducation(String education) {
		super.setValue(EDUCATION, education);
	}

	/** 学历 **/
	public String getEducation() {
		return super.getValueAsString(EDUCATION);
	}

	/** 参加工作日期 **/
	public void setJobDate(Date jobDate) {
		super.setValue(JOB_DATE, jobDate);
	}

	/** 参加工作日期 **/
	public Date getJobDate() {
		return super.getValueAsDate(JOB_DATE);
	}

	/** 入本单位日期 **/
	public void setInDeptDate(Date inDeptDate) {
		super.setValue(IN_DEPT_DATE, inDeptDate);
	}

	/** 入本单位日期 **/
	public Date getInDeptDate() {
		return super.getValueAsDate(IN_DEPT_DATE);
	}

	/** 工作岗位 **/
	public void setWorkPost(String workPost) {
		super.setValue(WORK_POST, workPost);
	}

	/** 工作岗位 **/
	public String getWorkPost() {
		return super.getValueAsString(WORK_POST);
	}

	/** 档案管理部门 **/
	public void setArchiveManagementDept(String archiveManagementDept) {
		super.setValue(ARCHIVE_MANAGEMENT_DEPT, archiveManagementDept);
	}

	/** 档案管理部门 **/
	public String getArchiveManagementDept() {
		return super.getValueAsString(ARCHIVE_MANAGEMENT_DEPT);
	}

	/** 入党日期 **/
	public void setJoinPartyDate(Date joinPartyDate) {
		super.setValue(JOIN_PARTY_DATE, joinPartyDate);
	}

	/** 入党日期 **/
	public Date getJoinPartyDate() {
		return super.getValueAsDate(JOIN_PARTY_DATE);
	}

	/** 转正日期 **/
	public void setFullPartyDate(Date fullPartyDate) {
		super.setValue(FULL_PARTY_DATE, fullPartyDate);
	}

	/** 转正日期 **/
	public Date getFullPartyDate() {
		return super.getValueAsDate(FULL_PARTY_DATE);
	}

	/** 党内档案状态 **/
	public void setPartyArchiveState(Integer partyArchiveState) {
		// Archive state is an Integer code, as are the lost and floating member flags and the
		// post, check and user states.
		super.setValue(PARTY_ARCHIVE_STATE, partyArchiveState);
	}

	/** 党内档案状态 **/
	public Integer getPartyArchiveState() {
		return super.getValueAsInteger(PARTY_ARCHIVE_STATE);
	}

	/** 行政职务 **/
	public void setHrDuty(String hrDuty) {
		super.setValue(HR_DUTY, hrDuty);
	}

	/** 行政职务 **/
	public String getHrDuty() {
		return super.getValueAsString(HR_DUTY);
	}

	/** 职称 **/
	public void setTitle(String title) {
		super.setValue(TITLE, title);
	}

	/** 职称 **/
	public String getTitle() {
		return super.getValueAsString(TITLE);
	}

	/** 农民编码 **/
	public void setFarmerCode(String farmerCode) {
		super.setValue(FARMER_CODE, farmerCode);
	}

	/** 农民编码 **/
	public String getFarmerCode() {
		return super.getValueAsString(FARMER_CODE);
	}

	/** 先锋作用发挥情况 **/
	public void setFrontWorkCondition(String frontWorkCondition) {
		super.setValue(FRONT_WORK_CONDITION, frontWorkCondition);
	}

	/** 先锋作用发挥情况 **/
	public String getFrontWorkCondition() {
		return super.getValueAsString(FRONT_WORK_CONDITION);
	}

	/** 实职先锋三种人作用发挥情况 **/
	public void setNewSocialCondition(String newSocialCondition) {
		super.setValue(NEW_SOCIAL_CONDITION, newSocialCondition);
	}

	/** 实职先锋三种人作用发挥情况 **/
	public String getNewSocialCondition() {
		return super.getValueAsString(NEW_SOCIAL_CONDITION);
	}

	/** 联系人 **/
	public void setTelphone(String telphone) {
		super.setValue(TELPHONE, telphone);
	}

	/** 联系人 **/
	public String getTelphone() {
		return super.getValueAsString(TELPHONE);
	}

	/** 户籍省市县乡地址 **/
	public void setFamilyAddr(String familyAddr) {
		super.setValue(FAMILY_ADDR, familyAddr);
	}

	/** 户籍省市县乡地址 **/
	public String getFamilyAddr() {
		return super.getValueAsString(FAMILY_ADDR);
	}

	/** 是否处置流失党员 **/
	public void setIsLostedPartyMember(Integer isLostedPartyMember) {
		// The lost-member flag is an Integer rather than a Boolean, so callers pass a numeric
		// code; its date is kept under the separate lostedLineDate key.
		super.setValue(IS_LOSTED_PARTY_MEMBER, isLostedPartyMember);
	}

	/** 是否处置流失党员 **/
	public Integer getIsLostedPartyMember() {
		return super.getValueAsInteger(IS_LOSTED_PARTY_MEMBER);
	}

	/** 处置流失党员时间 **/
	public void setLostedLineDate(Date lostedLineDate) {
		super.setValue(LOSTED_LINE_DATE, lostedLineDate);
	}

	/** 处置流失党员时间 **/
	public Date getLostedLineDate() {
		return super.getValueAsDate(LOSTED_LINE_DATE);
	}

	/** 是否外出流动党员 **/
	public void setIsFloatPartyMember(Integer isFloatPartyMember) {
		super.setValue(IS_FLOAT_PARTY_MEMBER, isFloatPartyMember);
	}

	/** 是否外出流动党员 **/
	public Integer getIsFloatPartyMember() {
		return super.getValueAsInteger(IS_FLOAT_PARTY_MEMBER);
	}

	/** 外出方向 **/
	public void setOutFloatDir(String outFloatDir) {
		// Out direction is free text, paired with the Integer floating flag set by
		// setIsFloatPartyMember.
		super.setValue(OUT_FLOAT_DIR, outFloatDir);
	}

	/** 外出方向 **/
	public String getOutFloatDir() {
		return super.getValueAsString(OUT_FLOAT_DIR);
	}

	/** 外出补充说明 **/
	public void setOutFloatComplement(String outFloatComplement) {
		super.setValue(OUT_FLOAT_COMPLEMENT, outFloatComplement);
	}

	/** 外出补充说明 **/
	public String getOutFloatComplement() {
		return super.getValueAsString(OUT_FLOAT_COMPLEMENT);
	}

	/** 当月党费标准 **/
	public void setPartyFeeStandard(String partyFeeStandard) {
		// The fee standard is stored as a String while the monthly fee below is a Double, so the
		// two cannot be combined arithmetically without conversion.
		super.setValue(PARTY_FEE_STANDARD, partyFeeStandard);
	}

	/** 当月党费标准 **/
	public String getPartyFeeStandard() {
		return super.getValueAsString(PARTY_FEE_STANDARD);
	}

	/** 当月应交党费 **/
	public void setMonthPayFee(Double monthPayFee) {
		super.setValue(MONTH_PAY_FEE, monthPayFee);
	}

	/** 当月应交党费 **/
	public Double getMonthPayFee() {
		// Reads the monthly fee with getValueAsDouble, the same type setMonthPayFee stores.
		return super.getValueAsDouble(MONTH_PAY_FEE);
	}

	/** 岗位状态 **/
	public void setPostState(Integer postState) {
		super.setValue(POST_STATE, postState);
	}

	/** 岗位状态 **/
	public Integer getPostState() {
		return super.getValueAsInteger(POST_STATE);
	}

	/** 考核状态 **/
	public void setCheckState(Integer checkState) {
		super.setValue(CHECK_STATE, checkState);
	}

	/** 考核状态 **/
	public Integer getCheckState() {
		return super.getValueAsInteger(CHECK_STATE);
	}

	/** 一线情况 **/
	public void setProfession(String profession) {
		super.setValue(PROFESSION, profession);
	}

	/** 一线情况 **/
	public String getProfession() {
		return super.getValueAsString(PROFESSION);
	}

	/** 用户状态 **/
	public void setUserState(Integer userState) {
		// Of postState, checkState and userState, only userState is filled by the long
		// constructor.
		super.setValue(USER_STATE, userState);
	}

	/** 用户状态 **/
	public Integer getUserState() {
		return super.getValueAsInteger(USER_STATE);
	}

	/** 组织id **/
	public void setOrgId(String orgId) {
		// Organization id and name are independent keys; setting orgId does not update orgName or
		// dataPath, so callers keep the three consistent themselves.
		super.setValue(ORG_ID, orgId);
	}

	/** 组织id **/
	public String getOrgId() {
		return super.getValueAsString(ORG_ID);
	}

	/** 组织名称 **/
	public void setOrgName(String orgName) {
		super.setValue(ORG_NAME, orgName);
	}

	/** 组织名称 **/
	public String getOrgName() {
		return super.getValueAsString(ORG_NAME);
	}

	/** 所属组织路径 **/
	public void setDataPath(String dataPath) {
		super.setValue(DATA_PATH, dataPath);
	}

	/** 所属组织路径 **/
	public String getDataPath() {
		return super.getValueAsString(DATA_PATH);
	}

	/** 党小组id **/
	public void setGroupOrgId(String groupOrgId) {
		// Group id, name and path are set separately from orgId, orgName and dataPath, and none of
		// these setters checks that the group lies under the organization.
		super.setValue(GROUP_ORG_ID, groupOrgId);
	}

	/** 党小组id **/
	public String getGroupOrgId() {
		return super.getValueAsString(GROUP_ORG_ID);
	}

	/** 党小组名称 **/
	public void setGroupOrgName(String groupOrgName) {
		super.setValue(GROUP_ORG_NAME, groupOrgName);
	}

	/** 党小组名称 **/
	public String getGroupOrgName() {
		return super.getValueAsString(GROUP_ORG_NAME);
	}

	/** 所属组织路径 **/
	public void setGroupDataPath(String groupDataPath) {
		// The group path has its own key, groupDataPath, distinct from dataPath even though both
		// carry the same description.
		super.setValue(GROUP_DATA_PATH, groupDataPath);
	}

	/** 所属组织路径 **/
	public String getGroupDataPath() {
		return super.getValueAsString(GROUP_DATA_PATH);
	}

	/** 党内职务名称 **/
	public void setPositionName(String positionName) {
		// Position name and order number sit under separate keys and are set independently.
		super.setValue(POSITION_NAME, positionName);
	}

	/** 党内职务名称 **/
	public String getPositionName() {
		return super.getValueAsString(POSITION_NAME);
	}

	/** 党内职务排序号 **/
	public void setPositionOrderNum(String positionOrderNum) {
		// The duty order number is stored and read as a String, so callers holding a number
		// convert it before calling this setter.
		super.setValue(POSITION_ORDER_NUM, positionOrderNum);
	}

	/** 党内职务排序号 **/
	public String getPositionOrderNum() {
		return super.getValueAsString(POSITION_ORDER_NUM);
	}

}
