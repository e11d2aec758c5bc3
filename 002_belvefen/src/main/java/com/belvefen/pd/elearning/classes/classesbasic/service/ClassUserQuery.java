/*
 * Collects search criteria for enrollment records, typed with ClassUser as the Query type
 * argument. The criteria cover single ids and id arrays for enrollments, classes, users and
 * organizations, plus exclusion lists, name filters, state and certificate codes, and a sort
 * column. Each criterion is a plain property with no validation or default, so an unset one stays
 * null. Single-value and array forms, such as searchClassID and searchClassIDs, sit side by side
 * and are not reconciled here; each keeps whatever was set.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 培训班学员查询对象
 */
public class ClassUserQuery extends Query<ClassUser> {

	/**
	 * This array and the others below are stored and returned by reference, not copied, so later
	 * changes to the caller's array show in the query.
	 */
	private String[] searchClassUserIDs;

	private String searchClassID;// 查询班级id

	private String[] searchClassIDs;// 查询班级ids

	private String searchUserID;// 用户id

	private String[] searchUserIDs;// 用户ids

	/**
	 * An exclusion list, unlike the inclusion list searchClassUserIDs above. Both may be set at
	 * once, and this class does not check one against the other.
	 */
	private String[] searchNotClassUserIDs;// 要排除的报名学员id

	private String searchName;// 查询名字

	private String searchUserName;// 查询用户名

	/**
	 * Same Integer type as ClassUser.classUserState. searchClassUserStates beside it holds several
	 * such values, and setting one does not clear the other.
	 */
	private Integer searchClassUserState;// 查询学员状态

	private Integer[] searchClassUserStates;// 查询学员状态

	/**
	 * An array despite the singular name, whereas ClassUser.getPositionClass reads a single value
	 * from its UserOrgInfo.
	 */
	private String[] searchPositionClass;// 职务分类

	private String searchOrgName;// 单位名称

	private String searchOrganizationID;

	private String[] searchOrganizationIDs; // 单位ids
	private String searchScopeCode;// 培训范围

	/**
	 * Same Integer type as ClassUser.isPass, whose note gives 1 for passed and 2 for not passed.
	 */
	private Integer searchIsPass;// 录入学员审核状态
	
	private Integer searchStateCertAward;// 证书状态
	
	/**
	 * Held independently of searchStateCertAward, so either one, both or neither may be set.
	 */
	private Integer searchNotFullStateCertAward;// 非满分证书状态

	private String searchNoRoleID;

	/**
	 * Distinct from searchUserIDs even though both are arrays of user ids; both can be filled at
	 * the same time and neither overrides the other here.
	 */
	private String[] searchNoUserIDs;

	public Integer getSearchStateCertAward() {
		return searchStateCertAward;
	}

	public void setSearchStateCertAward(Integer searchStateCertAward) {
		this.searchStateCertAward = searchStateCertAward;
	}

	public Integer getSearchNotFullStateCertAward() {
		return searchNotFullStateCertAward;
	}

	public void setSearchNotFullStateCertAward(Integer searchNotFullStateCertAward) {
		this.searchNotFullStateCertAward = searchNotFullStateCertAward;
	}

	public String[] getSearchClassIDs() {
		return searchClassIDs;
	}

	public void setSearchClassIDs(String[] searchClassIDs) {
		this.searchClassIDs = searchClassIDs;
	}

	public Integer getSearchIsPass() {
		return searchIsPass;
	}

	public void setSearchIsPass(Integer searchIsPass) {
		this.searchIsPass = searchIsPass;
	}

	public String[] getSearchClassUserIDs() {
		return searchClassUserIDs;
	}

	public void setSearchClassUserIDs(String[] searchClassUserIDs) {
		this.searchClassUserIDs = searchClassUserIDs;
	}

	public String[] getSearchPositionClass() {
		return searchPositionClass;
	}

	public void setSearchPositionClass(String[] searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}

	public String getSearchOrgName() {
		return searchOrgName;
	}

	public void setSearchOrgName(String searchOrgName) {
		this.searchOrgName = searchOrgName;
	}

	public String[] getSearchNotClassUserIDs() {
		return searchNotClassUserIDs;
	}

	public void setSearchNotClassUserIDs(String[] searchNotClassUserIDs) {
		this.searchNotClassUserIDs = searchNotClassUserIDs;
	}

	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public String[] getSearchUserIDs() {
		return searchUserIDs;
	}

	public void setSearchUserIDs(String[] searchUserIDs) {
		this.searchUserIDs = searchUserIDs;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getSearchUserName() {
		return searchUserName;
	}

	public void setSearchUserName(String searchUserName) {
		this.searchUserName = searchUserName;
	}

	public Integer getSearchClassUserState() {
		return searchClassUserState;
	}

	public void setSearchClassUserState(Integer searchClassUserState) {
		this.searchClassUserState = searchClassUserState;
	}

	public Integer[] getSearchClassUserStates() {
		return searchClassUserStates;
	}

	public void setSearchClassUserStates(Integer[] searchClassUserStates) {
		this.searchClassUserStates = searchClassUserStates;
	}

	public String getSearchOrganizationID() {
		return searchOrganizationID;
	}

	public void setSearchOrganizationID(String searchOrganizationID) {
		this.searchOrganizationID = searchOrganizationID;
	}

	public String[] getSearchOrganizationIDs() {
		return searchOrganizationIDs;
	}

	public void setSearchOrganizationIDs(String[] searchOrganizationIDs) {
		this.searchOrganizationIDs = searchOrganizationIDs;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public String getSearchNoRoleID() {
		return searchNoRoleID;
	}

	public void setSearchNoRoleID(String searchNoRoleID) {
		this.searchNoRoleID = searchNoRoleID;
	}

	public String[] getSearchNoUserIDs() {
		return searchNoUserIDs;
	}

	public void setSearchNoUserIDs(String[] searchNoUserIDs) {
		this.searchNoUserIDs = searchNoUserIDs;
	}

    /** Column the list is ordered by, as the statement names it (e.g. kcu.ORDER_NUM). */
    private String sortColumn;

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }
}
