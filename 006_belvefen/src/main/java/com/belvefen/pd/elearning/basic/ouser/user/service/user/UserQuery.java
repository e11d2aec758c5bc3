/*
 * Holds the search criteria for user lookups on top of Query, covering names, organisations, ids,
 * personal details, ordering and date ranges. Every member is a plain field with a getter and
 * setter, and no method here checks, combines or parses values. Any link between fields therefore
 * has to be kept by whoever fills the query, such as a range string and its start and end dates,
 * or a single value and its array form. Fields never set stay null.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * T is the element type of the lookup; the user service builds this query as UserQuery of User,
 * OrgUserModel or AdminModel.
 */
public class UserQuery<T> extends Query<T>{

	private String searchName;
	/**
	 * The single organisation id and the array form searchOrgIds are separate fields, and setting
	 * one leaves the other unchanged.
	 */
	private String searchOrgId;
	private String[] searchOrgIds;
	/**
	 * Declared Integer rather than int so it can stay null; nothing in this class ties it to
	 * searchOrgIds.
	 */
	private Integer searchOrgIdsType;
	private String searchOrgName;
	private String searchStudentNumber;
	/**
	 * Kept apart from searchUserIds, so a query can carry both lists at once; neither setter
	 * touches the other field.
	 */
	private String[] searchNoUserIds;
	private String[] searchUserIds;
	private String searchIdentityCode;
	private String searchUserName;
	private String[] searchPositionClass;
	private Integer searchPClassType;
	private Integer searchAccountState;
	private String searchNoIdentity;
	/**
	 * Held as strings, although the import template carries gender as an Integer, so any
	 * conversion is left to the code reading the query.
	 */
	private String[] searchGender;
	/**
	 * There are two ordering fields, this one and searchOrderByOrganNum, both plain strings with
	 * no link between them.
	 */
	private String searchOrder;
	private String searchIdCard;
	private Integer searchHasChild;
	private String searchScopeCodelike;
	private String searchPosition;
	private String searchOrderByOrganNum;
	private String searchFullName;
	/** Staff number (el_user.gh), as 001's imports search by. */
	private String searchGh;
	/**
	 * The single full user name and the searchFullUserNames array are stored separately.
	 */
	private String searchFullUserName;
	private String[] searchFullUserNames;
	private String searchFullMobile;
	private String[] searchSyncCodes;
	private String searchNoClassID;
	private String searchNoMessageId;
	/**
	 * The only criterion without the search prefix; it is kept under that name by its accessors.
	 */
	private Integer activeNum;
	private String searchScopeCode;
	/**
	 * Distinct from searchPClassType; each has its own accessors, and neither value is copied into
	 * the other.
	 */
	private Integer searchPositionClassType;
	private Integer searchHasOrgNameTree;
	private String searchPostInfoID;
	private Integer searchAllState;

	private String searchEmail;					//邮件
	/**
	 * Array counterpart of searchEmail; the two are independent.
	 */
	private String[] searchEmails;
	private String searchCountry;				//国家
	/**
	 * Four birthday criteria coexist: a single date, a string array range, and separate start and
	 * end dates. Nothing here derives the start and end dates from the range array, so each must
	 * be set on its own.
	 */
	private Date searchBirthday;				//出生日期
	private String[] searchBirthdayRange;
	private Date searchBirthdayStart;           //出生日期 开始时间
	private Date searchBirthdayEnd;             //出生日期 结束时间

	private String searchOriginalName;			//本国姓名
	private String searchPolitical;				//政治面貌
	private String searchReligion;				//宗教信仰
	private String searchEducation;				//学历
	private String searchMobileNumber;			//手机
	private String searchIdType;				//证件类型
	private Integer searchUserType;				//用户类型
	private String searchCurrentUserID;                    //当前用户ID
	/**
	 * The creation time range is a single string, unlike the birthday range array. It sits next to
	 * its own start and end dates, and nothing here parses one into the other.
	 */
	private String searchCreateDateRange;      //创建时间区间
	private Date searchCreateDateStart;		  //用户创建时间 开始日期
	private Date searchCreateDateEnd;		  //用户创建时间 结束日期
	/**
	 * Follows the same pattern as the creation range: a string range plus separate start and end
	 * dates, with no conversion between them.
	 */
	private String searchActiveTimeRange;	  //活跃时间区间
	private Date searchActiveTimeStart;		  //活跃时间 开始日期
	private Date searchActiveTimeEnd;		  //活跃时间 结束日期


	public String getSearchCurrentUserID() {
		return searchCurrentUserID;
	}

	public void setSearchCurrentUserID(String searchCurrentUserID) {
		this.searchCurrentUserID = searchCurrentUserID;
	}

	public String getSearchCountry(){
		return searchCountry;
	}

	public Date getSearchBirthday(){
		return searchBirthday;
	}

	public void setSearchCountry(String searchCountry){
		this.searchCountry = searchCountry;
	}
	public void setSearchBirthday(Date searchBirthday){
		this.searchBirthday = searchBirthday;
	}

    /**
     * Returns the stored array itself, not a copy, so a caller changing its elements changes the
     * query.
     */
    public String[] getSearchEmails() {
        return searchEmails;
    }

    public void setSearchEmails(String[] searchEmails) {
        this.searchEmails = searchEmails;
    }

    /**
	 * @return the searchAllState
	 */
	public Integer getSearchAllState() {
		return searchAllState;
	}

	/**
	 * @param searchAllState the searchAllState to set
	 */
	public void setSearchAllState(Integer searchAllState) {
		this.searchAllState = searchAllState;
	}

	/**
	 * @return the searchPostInfoID
	 */
	public String getSearchPostInfoID() {
		return searchPostInfoID;
	}

	/**
	 * @param searchPostInfoID the searchPostInfoID to set
	 */
	public void setSearchPostInfoID(String searchPostInfoID) {
		this.searchPostInfoID = searchPostInfoID;
	}

	/**
	 * @return the searchOrgIdsType
	 */
	public Integer getSearchOrgIdsType() {
		return searchOrgIdsType;
	}

	/**
	 * @param searchOrgIdsType the searchOrgIdsType to set
	 */
	public void setSearchOrgIdsType(Integer searchOrgIdsType) {
		this.searchOrgIdsType = searchOrgIdsType;
	}

	/**
	 * @return the searchPClassType
	 */
	public Integer getSearchPClassType() {
		return searchPClassType;
	}

	/**
	 * @param searchPClassType the searchPClassType to set
	 */
	public void setSearchPClassType(Integer searchPClassType) {
		this.searchPClassType = searchPClassType;
	}

	/**
	 * @return the searchOrgIds
	 */
	public String[] getSearchOrgIds() {
		return searchOrgIds;
	}

	/**
	 * @param searchOrgIds the searchOrgIds to set
	 */
	public void setSearchOrgIds(String[] searchOrgIds) {
		// Keeps the caller's array reference, so later edits to that array by the caller show up
		// in this query.
		this.searchOrgIds = searchOrgIds;
	}

	public String getSearchOrderByOrganNum() {
		return searchOrderByOrganNum;
	}

	public void setSearchOrderByOrganNum(String searchOrderByOrganNum) {
		this.searchOrderByOrganNum = searchOrderByOrganNum;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
	public String getSearchOrgId() {
		return searchOrgId;
	}
	public void setSearchOrgId(String searchOrgId) {
		this.searchOrgId = searchOrgId;
	}
	public String[] getSearchNoUserIds() {
		return searchNoUserIds;
	}
	public void setSearchNoUserIds(String[] searchNoUserIds) {
		this.searchNoUserIds = searchNoUserIds;
	}
	public String[] getSearchUserIds() {
		return searchUserIds;
	}
	public void setSearchUserIds(String[] searchUserIds) {
		this.searchUserIds = searchUserIds;
	}
	public String getSearchIdentityCode() {
		return searchIdentityCode;
	}
	public void setSearchIdentityCode(String searchIdentityCode) {
		this.searchIdentityCode = searchIdentityCode;
	}
	public String getSearchUserName() {
		return searchUserName;
	}
	public void setSearchUserName(String searchUserName) {
		this.searchUserName = searchUserName;
	}
	public Integer getSearchAccountState() {
		return searchAccountState;
	}
	public void setSearchAccountState(Integer searchAccountState) {
		this.searchAccountState = searchAccountState;
	}
	public String getSearchNoIdentity() {
		return searchNoIdentity;
	}
	public void setSearchNoIdentity(String searchNoIdentity) {
		this.searchNoIdentity = searchNoIdentity;
	}
	public String[] getSearchPositionClass() {
		return searchPositionClass;
	}
	public void setSearchPositionClass(String[] searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}
	public String[] getSearchGender() {
		return searchGender;
	}
	public void setSearchGender(String[] searchGender) {
		this.searchGender = searchGender;
	}
	public String getSearchOrder() {
		return searchOrder;
	}
	public void setSearchOrder(String searchOrder) {
		this.searchOrder = searchOrder;
	}
	public String getSearchIdCard() {
		return searchIdCard;
	}
	public void setSearchIdCard(String searchIdCard) {
		this.searchIdCard = searchIdCard;
	}
	public Integer getActiveNum() {
		return activeNum;
	}
	public void setActiveNum(Integer activeNum) {
		this.activeNum = activeNum;
	}
	public Integer getSearchHasChild() {
		return searchHasChild;
	}
	public void setSearchHasChild(Integer searchHasChild) {
		this.searchHasChild = searchHasChild;
	}
	public String getSearchScopeCodelike() {
		return searchScopeCodelike;
	}
	public void setSearchScopeCodelike(String searchScopeCodelike) {
		this.searchScopeCodelike = searchScopeCodelike;
	}
	public String getSearchPosition() {
		return searchPosition;
	}
	public void setSearchPosition(String searchPosition) {
		this.searchPosition = searchPosition;
	}
	public String getSearchOrgName() {
		return searchOrgName;
	}
	public void setSearchOrgName(String searchOrgName) {
		this.searchOrgName = searchOrgName;
	}
	public String getSearchFullName() {
		return searchFullName;
	}
	public void setSearchFullName(String searchFullName) {
		this.searchFullName = searchFullName;
	}

	/**
	 * Plain accessor for the staff number criterion, with no trimming or formatting applied.
	 */
	public String getSearchGh() {
		return searchGh;
	}

	public void setSearchGh(String searchGh) {
		this.searchGh = searchGh;
	}
	public String getSearchFullUserName() {
		return searchFullUserName;
	}
	public void setSearchFullUserName(String searchFullUserName) {
		this.searchFullUserName = searchFullUserName;
	}
	public String getSearchFullMobile() {
		return searchFullMobile;
	}
	public void setSearchFullMobile(String searchFullMobile) {
		this.searchFullMobile = searchFullMobile;
	}
	public String[] getSearchSyncCodes() {
		return searchSyncCodes;
	}
	public void setSearchSyncCodes(String[] searchSyncCodes) {
		this.searchSyncCodes = searchSyncCodes;
	}
	/**
	 * @return the searchFullUserNames
	 */
	public String[] getSearchFullUserNames() {
		return searchFullUserNames;
	}
	/**
	 * @param searchFullUserNames the searchFullUserNames to set
	 */
	public void setSearchFullUserNames(String[] searchFullUserNames) {
		this.searchFullUserNames = searchFullUserNames;
	}
	public String getSearchNoClassID() {
		return searchNoClassID;
	}
	public void setSearchNoClassID(String searchNoClassID) {
		this.searchNoClassID = searchNoClassID;
	}
	/**
	 * @return the searchScopeCode
	 */
	public String getSearchScopeCode() {
		return searchScopeCode;
	}
	/**
	 * @param searchScopeCode the searchScopeCode to set
	 */
	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public Integer getSearchPositionClassType() {
		return searchPositionClassType;
	}

	public void setSearchPositionClassType(Integer searchPositionClassType) {
		this.searchPositionClassType = searchPositionClassType;
	}

	public Integer getSearchHasOrgNameTree() {
		return searchHasOrgNameTree;
	}
	public void setSearchHasOrgNameTree(Integer searchHasOrgNameTree) {
		this.searchHasOrgNameTree = searchHasOrgNameTree;
	}

	public String getSearchEmail() {
		return searchEmail;
	}
	public void setSearchEmail(String searchEmail) {
		this.searchEmail = searchEmail;
	}
	public String getSearchOriginalName() {
		return searchOriginalName;
	}
	public void setSearchOriginalName(String searchOriginalName) {
		this.searchOriginalName = searchOriginalName;
	}
	public String getSearchPolitical() {
		return searchPolitical;
	}
	public void setSearchPolitical(String searchPolitical) {
		this.searchPolitical = searchPolitical;
	}
	public String getSearchReligion() {
		return searchReligion;
	}
	public void setSearchReligion(String searchReligion) {
		this.searchReligion = searchReligion;
	}
	public String getSearchEducation() {
		return searchEducation;
	}
	public void setSearchEducation(String searchEducation) {
		this.searchEducation = searchEducation;
	}
	public String getSearchMobileNumber() {
		return searchMobileNumber;
	}
	public void setSearchMobileNumber(String searchMobileNumber) {
		this.searchMobileNumber = searchMobileNumber;
	}
	public String getSearchIdType() {
		return searchIdType;
	}
	public void setSearchIdType(String searchIdType) {
		this.searchIdType = searchIdType;
	}
	public Integer getSearchUserType() {
		return searchUserType;
	}
	public void setSearchUserType(Integer searchUserType) {
		this.searchUserType = searchUserType;
	}
	/**
	 * Gives back the same array passed to the setter; there is no check on its length or order of
	 * elements.
	 */
	public String[] getSearchBirthdayRange() {
		return searchBirthdayRange;
	}

	public void setSearchBirthdayRange(String[] searchBirthdayRange) {
		this.searchBirthdayRange = searchBirthdayRange;
	}

	public Date getSearchBirthdayStart() {
		return searchBirthdayStart;
	}

	public void setSearchBirthdayStart(Date searchBirthdayStart) {
		this.searchBirthdayStart = searchBirthdayStart;
	}

	public Date getSearchBirthdayEnd() {
		return searchBirthdayEnd;
	}

	public void setSearchBirthdayEnd(Date searchBirthdayEnd) {
		this.searchBirthdayEnd = searchBirthdayEnd;
	}

	public String getSearchCreateDateRange() {
		return searchCreateDateRange;
	}

	public void setSearchCreateDateRange(String searchCreateDateRange) {
		this.searchCreateDateRange = searchCreateDateRange;
	}

	public String getSearchActiveTimeRange() {
		return searchActiveTimeRange;
	}

	public void setSearchActiveTimeRange(String searchActiveTimeRange) {
		this.searchActiveTimeRange = searchActiveTimeRange;
	}

	/**
	 * Date is mutable and is stored and returned as the same object, so changing it after setting
	 * also moves this bound.
	 */
	public Date getSearchCreateDateStart() {
		return searchCreateDateStart;
	}

	public void setSearchCreateDateStart(Date searchCreateDateStart) {
		this.searchCreateDateStart = searchCreateDateStart;
	}

	public Date getSearchCreateDateEnd() {
		return searchCreateDateEnd;
	}

	public void setSearchCreateDateEnd(Date searchCreateDateEnd) {
		this.searchCreateDateEnd = searchCreateDateEnd;
	}

	/**
	 * Like the creation bounds, the active time start is shared with the caller rather than
	 * copied.
	 */
	public Date getSearchActiveTimeStart() {
		return searchActiveTimeStart;
	}

	public void setSearchActiveTimeStart(Date searchActiveTimeStart) {
		this.searchActiveTimeStart = searchActiveTimeStart;
	}

	public Date getSearchActiveTimeEnd() {
		return searchActiveTimeEnd;
	}

	public void setSearchActiveTimeEnd(Date searchActiveTimeEnd) {
		this.searchActiveTimeEnd = searchActiveTimeEnd;
	}

	/**
	 * Another exclusion criterion held as a single id string, unlike the array-based
	 * searchNoUserIds.
	 */
	public String getSearchNoMessageId() {
		return searchNoMessageId;
	}

	public void setSearchNoMessageId(String searchNoMessageId) {
		this.searchNoMessageId = searchNoMessageId;
	}
	/**
	 * The student number filter comes last among the accessors and, like every other field, has no
	 * default value.
	 */
	public String getSearchStudentNumber() {
		return searchStudentNumber;
	}

	public void setSearchStudentNumber(String searchStudentNumber) {
		this.searchStudentNumber = searchStudentNumber;
	}
}
