/*
 * Keeps a user's profile as entries in a keyed map instead of Java fields. Each property is one
 * entry under a String key constant, and each setter/getter pair writes or reads that entry
 * through the inherited ValueMap calls. Nothing is cached in the class, so a getter reads whatever
 * entry the map holds under its key at call time, whether a setter or a constructor put it there.
 * Setters store the argument as its given type (String, Integer, Date or Double), and getters read
 * it back through the matching typed accessor of ValueMap, so each pair for a key agrees on its
 * type. No call order is required, and any subset of keys may be present.
 */
package com.belvefen.pd.proxy.dto;

import com.belvefen.kduck.service.ValueMap;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Map;

/**
 * Extends ValueMap so the object is itself the store; the constants below are that store's keys,
 * and the accessors are thin typed views over them.
 */
public class UserDto extends ValueMap{


    /**
     * The constants are the literal strings used as map keys, so changing a constant's value
     * changes which entry its accessors read and write, and data stored under the old key would no
     * longer be found. Keys are used exactly as spelled, including telphone and
     * isLostedPartyMember.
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
    public static final String WORK_UNIT="workUnit";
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
    /**
     * Flag-like properties such as this one and isFloatPartyMember are held as Integer, not
     * Boolean, so both the setter and the getter use Integer and readers compare numbers.
     */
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

    public static final String USER_TYPE = "userType";
    public static final String PINYIN = "pinyin";
    public static final String DEGREE="degree";
    public static final String PROFESSIONAL_LEVEL="professionalLevel";
    public static final String PROFESSIONAL_DUTY="professionalDuty";
    public static final String NOW_LOCATION="nowLocation";
    public static final String EDUCATION_CATEGORY="educationCategory";
    public static final String HIGHEST_PROFESSIONAL="highestProfessional";

    public static final String USER_CATEGORY_CODE="userCategoryCode";
    public static final String USER_STATUS_CODE="userStatusCode";
    public static final String DOMICILE="domicile";

    public static final String JOIN_ORG_TYPE="joinOrgType";

    /**组织机构ID**/
    public static final String ORG_ID = "orgId";

    /**组织机构名称**/
   public static final String ORG_NAME = "orgName";
    /**路径**/
    public static final String DATA_PATH="dataPath" ;
    /**集团分组ID**/
    public static final String GROUP_ORG_ID = "groupOrgId";

    /**集团分组名称**/
    public static final String GROUP_ORG_NAME = "groupOrgName";

    /**集团分组路径**/
    public static final String GROUP_DATA_PATH="groupDataPath" ;

    /**职位名称**/
    public static final String POSITION_NAME = "positionName";
    /**职位排序号**/
    public static final String POSITION_ORDER_NUM = "positionOrderNum";

    /**部门名称**/
    public static final String DEP_NAME = "depName";

    /**
     * Starts with no entries, so each getter reads its key from an empty map until something sets
     * it.
     */
    public UserDto() {
        super();
    }

    /**
     * The implicit super() runs first, so a null values gives an empty UserDto, and a non-null one
     * gives a UserDto filled from values through putAll.
     */
    public UserDto(ValueMap values) {
        // The null check lets callers pass a missing ValueMap without failing here, and putAll
        // carries over every key in values, including keys this class has no accessor for.
        if(values != null)
            super.putAll(values);
    }

    /**
     * Passes the raw map straight to the ValueMap constructor with no null check of its own, so
     * whatever that constructor does with the map, or with null, applies here.
     */
    public UserDto(Map map) {
        super(map);
    }


    /**
     * Stores the id under the userId key; getUserId reads it back as a String.
     */
    public void setUserId(String userId) {
        super.setValue(USER_ID, userId);
    }

    /**
     * Reads userId at call time through getValueAsString, so an id placed by either copying
     * constructor is returned the same way as one set here.
     */
    public String getUserId() {
        return super.getValueAsString(USER_ID);
    }

    public void setUserName(String userName) {
        super.setValue(USER_NAME, userName);
    }

    /**
     * The annotation attaches Swagger documentation to the userName property for generated API
     * docs; it does not change what the getter returns.
     */
    @ApiModelProperty("用户名；0：成功；-1：失败")
    public String getUserName() {
        return super.getValueAsString(USER_NAME);
    }

    /**
     * Gender is kept as an Integer entry, and the number set here is what getGender reads back
     * through getValueAsInteger.
     */
    public void setGender(Integer gender) {
        super.setValue(GENDER, gender);
    }

    public Integer getGender() {
        return super.getValueAsInteger(GENDER);
    }

    /**
     * Dates are stored as the Date object passed in and read back through getValueAsDate.
     * createDate, lastModifyDate, jobDate, inDeptDate, joinPartyDate, fullPartyDate and
     * lostedLineDate use the same pairing.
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

    /**
     * userCode is a String entry separate from userId, and the two accessor pairs never touch each
     * other's key.
     */
    public void setUserCode(String userCode) {
        super.setValue(USER_CODE, userCode);
    }

    public String getUserCode() {
        return super.getValueAsString(USER_CODE);
    }

    /**
     * idType and idCardNum are separate entries, and this class does not check the card number
     * against the type set here.
     */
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
     * maritalState is one of the Integer keys. gender, partyArchiveState, isLostedPartyMember,
     * isFloatPartyMember, postState, checkState, userState and userAge use the same Integer setter
     * and getValueAsInteger pairing.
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

    /**
     * createDate, createUserId and createUserName are three independent entries, so setting one
     * leaves the others as they were, and a caller recording a creator sets each one separately.
     */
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

    /**
     * usedName and foreignName are separate String keys from userName, so setting the main name
     * neither fills nor clears them.
     */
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

    /**
     * The photo is stored as a String entry, not as bytes, and this class puts no limit on its
     * length or format.
     */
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

    /**
     * prePassportNum is its own entry, independent of passportNum, so setting a new passport
     * number does not move the earlier value into this key.
     */
    public void setPrePassportNum(String prePassportNum) {
        super.setValue(PRE_PASSPORT_NUM, prePassportNum);
    }

    public String getPrePassportNum() {
        return super.getValueAsString(PRE_PASSPORT_NUM);
    }

    public void setEducation(String education) {
        super.setValue(EDUCATION, education);
    }

    public String getEducation() {
        return super.getValueAsString(EDUCATION);
    }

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
        super.setValue(TITLE, title);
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

    /**
     * telphone is a separate key from phone, and the two accessor pairs never read each other's
     * entry.
     */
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

    public void setOutFloatComplement(String outFloatComplement) {
        super.setValue(OUT_FLOAT_COMPLEMENT, outFloatComplement);
    }

    public String getOutFloatComplement() {
        return super.getValueAsString(OUT_FLOAT_COMPLEMENT);
    }

    /**
     * partyFeeStandard is a String entry while monthPayFee is numeric, and this class does not
     * keep the two in step.
     */
    public void setPartyFeeStandard(String partyFeeStandard) {
        super.setValue(PARTY_FEE_STANDARD, partyFeeStandard);
    }

    public String getPartyFeeStandard() {
        return super.getValueAsString(PARTY_FEE_STANDARD);
    }

    /**
     * monthPayFee is the only key held as a Double: the setter stores the Double given, and
     * getMonthPayFee reads it back through getValueAsDouble.
     */
    public void setMonthPayFee(Double monthPayFee) {
        super.setValue(MONTH_PAY_FEE, monthPayFee);
    }

    public Double getMonthPayFee() {
        return super.getValueAsDouble(MONTH_PAY_FEE);
    }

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

    public void setUserState(Integer userState) {
        super.setValue(USER_STATE, userState);
    }

    public Integer getUserState() {
        return super.getValueAsInteger(USER_STATE);
    }

    /**
     * orgId, orgName and dataPath describe the organisation as three independent entries, and
     * nothing here checks that they agree with one another.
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
     * The groupOrg keys follow the same id, name and path pattern as the org keys but are stored
     * under their own names, so writing one set leaves the other unchanged.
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

    public void setPositionName(String positionName) {
        super.setValue(POSITION_NAME, positionName);
    }

    public String getPositionName() {
        return super.getValueAsString(POSITION_NAME);
    }

    /**
     * positionOrderNum is stored and returned as a String, so String comparison orders values
     * character by character; for example "10" sorts before "9".
     */
    public void setPositionOrderNum(String positionOrderNum) {
        super.setValue(POSITION_ORDER_NUM, positionOrderNum);
    }

    public String getPositionOrderNum() {
        return super.getValueAsString(POSITION_ORDER_NUM);
    }

    /**
     * workUnit's accessors sit here, apart from its constant near workPost, but both refer to the
     * same workUnit key.
     */
    public void setWorkUnit(String workUnit) {
        super.setValue(WORK_UNIT, workUnit);
    }

    public String getWorkUnit() {
        return super.getValueAsString(WORK_UNIT);
    }

    /**
     * userType is a String entry separate from userCategory and userCategoryCode, which are two
     * more independent keys.
     */
    public void setUserType(String userType) {
        super.setValue(USER_TYPE, userType);
    }

    public String getUserType() {
        return super.getValueAsString(USER_TYPE);
    }

    public void setDepName(String depName) {
        super.setValue(DEP_NAME, depName);
    }

    public String getDepName() {
        return super.getValueAsString(DEP_NAME);
    }

    public void setPinyin(String pinyin) {
        super.setValue(PINYIN, pinyin);
    }

    /**
     * pinyin is stored independently of userName, so setting the name neither fills nor updates
     * it.
     */
    public String getPinyin() {
        return super.getValueAsString(PINYIN);
    }

    public void setDegree(String degree) {
        super.setValue(DEGREE, degree);
    }

    public String getDegree() {
        return super.getValueAsString(DEGREE);
    }

    public void setProfessionalLevel(String professionalLevel) {
        super.setValue(PROFESSIONAL_LEVEL, professionalLevel);
    }

    public String getProfessionalLevel() {
        return super.getValueAsString(PROFESSIONAL_LEVEL);
    }

    public void setProfessionalDuty(String professionalDuty) {
        super.setValue(PROFESSIONAL_DUTY, professionalDuty);
    }

    public String getProfessionalDuty() {
        return super.getValueAsString(PROFESSIONAL_DUTY);
    }

    public void setNowLocation(String nowLocation) {
        super.setValue(NOW_LOCATION, nowLocation);
    }

    public String getNowLocation() {
        return super.getValueAsString(NOW_LOCATION);
    }

    public void setEducationCategory(String educationCategory) {
        super.setValue(EDUCATION_CATEGORY, educationCategory);
    }

    public String getEducationCategory() {
        return super.getValueAsString(EDUCATION_CATEGORY);
    }

    public void setHighestProfessional(String highestProfessional) {
        super.setValue(HIGHEST_PROFESSIONAL, highestProfessional);
    }

    public String getHighestProfessional() {
        return super.getValueAsString(HIGHEST_PROFESSIONAL);
    }

    /**
     * userCategoryCode and userStatusCode are String entries distinct from userCategory and
     * userState; for example, setting userState leaves userStatusCode as it was.
     */
    public void setUserCategoryCode(String userCategoryCode) {
        super.setValue(USER_CATEGORY_CODE, userCategoryCode);
    }

    public String getUserCategoryCode() {
        return super.getValueAsString(USER_CATEGORY_CODE);
    }

    public void setUserStatusCode(String userStatusCode) {
        super.setValue(USER_STATUS_CODE, userStatusCode);
    }

    public String getUserStatusCode() {
        return super.getValueAsString(USER_STATUS_CODE);
    }

    public void setDomicile(String domicile) {
        super.setValue(DOMICILE, domicile);
    }

    public String getDomicile() {
        return super.getValueAsString(DOMICILE);
    }

    /**
     * joinOrgType is the last public key, and like the others it is read at call time through
     * getValueAsString.
     */
    public void setJoinOrgType(String joinOrgType) {
        super.setValue(JOIN_ORG_TYPE, joinOrgType);
    }

    public String getJoinOrgType() {
        return super.getValueAsString(JOIN_ORG_TYPE);
    }
    /**
     * userAge is the only key constant declared private, so outside code reaches this entry only
     * through setUserAge and getUserAge, which store and read it as an Integer; the constant and
     * both methods share this one line.
     */
    private static final String USER_AGE="userAge";	public void setUserAge(Integer userAge) {	    super.setValue(USER_AGE,userAge);	}	public Integer getUserAge() {	    return super.getValueAsInteger(USER_AGE);	}
}
