/*
 * Carries the optional filters for user listings and inherits the rest of its query state from
 * Query, typed by the row model the search returns. Callers set only the filters they need and
 * pass the object to UserService methods, which take UserQuery parameterised with User,
 * OrgUserModel or AdminModel. Every accessor is a plain field read or write with no validation and
 * no defaults. Array filters are stored and returned by reference, so the caller and the query
 * share one array. Coded options are boxed Integers, so they can stay null, which is distinct from
 * a coded value such as 0.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import com.belvefen.kcloud.core.service.Query;

/**
 * T is passed straight to Query and not used in this class's own members.
 */
public class UserQuery<T> extends Query<T>{

	/**
	 * Single-value text filters such as this start as null when no value has been set.
	 */
	private String searchName;

	private String searchOrgId;

	//多个机构过滤的ID
	private String[] searchOrgIds;
	//多个机构过滤方式 1or 2and
	private Integer searchOrgIdsType;

	//根据机构名称公共过滤
	private String searchOrgName;

	//按角色授权时，排除的用户ID
	private String [] searchNoUserIds;
	//按标签过滤组成的用户ID
	private String [] searchUserIds;
	//查询标签
	private String searchIdentityCode;
	//查询账号
	private String searchUserName;
	//职务级别
	private String [] searchPositionClass;
	//多个级别进行过滤时的匹配方式
	private Integer searchPClassType;
	//查询账号状态，0停用，1启用
	private Integer searchAccountState;
	//标签分配时排除已分配到此标签上的学员
	private String searchNoIdentity;

	/**
	 * Held as strings even though OrgUserExcelTemplate stores gender as an Integer.
	 */
	private String[] searchGender;

	private String searchOrder;

	private String searchIdCard;

	/**
	 * Boxed Integer with no accessor logic, so an unset value stays null.
	 */
	private Integer activeNum;

	/**
	 * 是否判断有无机构，0无，1有
	 */
	private Integer searchHasChild;

	/**
	 * 区划
	 */
	private String searchScopeCodelike;

	/**
	 * 职务
	 */
	private String searchPosition;

	/**
	 * 机构编码排序
	 */
	private String searchOrderByOrganNum;
	/**
	 * These four Full-prefixed fields sit beside searchName, searchUserName and the mobile field
	 * on User as separate filters; only searchFullUserNames takes several values.
	 */
	private String searchFullName;
	private String searchFullUserName;
	private String[] searchFullUserNames;
	private String searchFullMobile;

	/**
	 * 组织机构同步平台搜索过滤
	 */
	private String[] searchSyncCodes;

	//通过班级ID查找学员信息
	private String searchNoClassID;
	//标签和job过滤方式
	private String searchScopeCode;
	//职务级别不在...
	private Integer searchPositionClassType;
	//有机构成员
	private Integer searchHasOrgNameTree;

	private String searchPostInfoID;//关联职务信息ID
	
	/**
	 * Boxed so that leaving it unset stays null and is not read as 0.
	 */
	private Integer searchAllState;

	/**
	 * Plain text filter; nothing here enforces a format on it.
	 */
	private String searchStudentNumber;

	public Integer getSearchAllState() {
		return searchAllState;
	}

	public void setSearchAllState(Integer searchAllState) {
		this.searchAllState = searchAllState;
	}

	public String getSearchPostInfoID() {
		return searchPostInfoID;
	}

	public void setSearchPostInfoID(String searchPostInfoID) {
		this.searchPostInfoID = searchPostInfoID;
	}
	/**
	 * Per the field comment, 1 means or and 2 means and across searchOrgIds; other values pass
	 * through unchecked.
	 */
	public Integer getSearchOrgIdsType() {
		return searchOrgIdsType;
	}

	public void setSearchOrgIdsType(Integer searchOrgIdsType) {
		this.searchOrgIdsType = searchOrgIdsType;
	}

	public Integer getSearchPClassType() {
		return searchPClassType;
	}

	public void setSearchPClassType(Integer searchPClassType) {
		this.searchPClassType = searchPClassType;
	}

	/**
	 * Returns the stored array itself, so changing its elements changes this query.
	 */
	public String[] getSearchOrgIds() {
		return searchOrgIds;
	}

	/**
	 * Keeps the caller's array reference; copying it first would stop later changes in the caller
	 * from reaching the query.
	 */
	public void setSearchOrgIds(String[] searchOrgIds) {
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

	/**
	 * Exclusion list, kept separate from the inclusion list searchUserIds, and both can be set at
	 * once.
	 */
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

	/**
	 * Per the field comment, 0 means disabled and 1 means enabled; null is also possible because
	 * the type is boxed.
	 */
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

	/**
	 * Read together with searchPClassType and searchPositionClassType, which hold how the several
	 * levels are matched.
	 */
	public String[] getSearchPositionClass() {
		return searchPositionClass;
	}

	public void setSearchPositionClass(String[] searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}

	/**
	 * Returned by reference like every other array filter here.
	 */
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
	 * Multi-value counterpart of searchFullUserName; the two are stored independently.
	 */
	public String[] getSearchFullUserNames() {
		return searchFullUserNames;
	}

	public void setSearchFullUserNames(String[] searchFullUserNames) {
		this.searchFullUserNames = searchFullUserNames;
	}

	public String getSearchNoClassID() {
		return searchNoClassID;
	}

	public void setSearchNoClassID(String searchNoClassID) {
		this.searchNoClassID = searchNoClassID;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	/**
	 * Boxed coded option paired with the searchPositionClass array.
	 */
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

	public String getSearchStudentNumber() {
		return searchStudentNumber;
	}

	/**
	 * Last filter; like every other setter it stores the value as given, including null or an
	 * empty string.
	 */
	public void setSearchStudentNumber(String searchStudentNumber) {
		this.searchStudentNumber = searchStudentNumber;
	}
}
