/*
 * Carries the filters for a course search on top of the generic Query<T> it extends, with T passed
 * straight through to Query. Each field is a nullable criterion that a setter stores and a getter
 * reads back. Nothing here checks, parses or combines the criteria. How a null, empty string or
 * empty array is treated is decided by whatever reads the object.
 */
package com.belvefen.pd.elearning.course.vod.course.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * No member here uses T; it only fixes the type argument of Query.
 */
public class CourseQuery<T> extends Query<T>{
	private String queryCategoryID;
	private String queryCourseName;
	/**
	 * Integer rather than int, so null can mean no filter on apply range; auto-unboxing a null
	 * into an int throws NullPointerException.
	 */
	private Integer queryApplyRange;
	/**
	 * Date bounds are kept as raw Strings, and their format is whatever the reader expects. No
	 * check here makes the begin value come before the end value.
	 */
	private String queryOnlineBeignDate;
	private String queryOnlineEndDate;
	private Integer queryCourseType;
	private Integer queryState;
	/**
	 * The same nullable Integer rule applies to queryCourseType, queryState and queryHasChild:
	 * null is distinct from 0.
	 */
	private Integer queryHasChild;
	/**
	 * Array criteria are held by reference. setQueryCategoryIDs and the other array setters store
	 * the caller's array without copying it, so later edits to that array show through the
	 * getters.
	 */
	private String[] queryCategoryIDs;
    private String[] queryCourseIDs;
    private String queryCourseYear;
    private String queryCourseProvider;
    /**
     * A separate ID array from queryCourseIDs; both can be set at once and this class does not
     * reconcile them.
     */
    private String[] queryNoSelectIDs;
    private String queryOfflineDate;
    private String queryExpireDate;
    private String queryUserID;
    private String queryTeacherName;
    private String queryTeacherID;
    private String queryScopeCode;
    /**
     * Teacher criteria come in three independent Strings: queryCourseTeacher, queryTeacherName and
     * queryTeacherID. Setting one leaves the others untouched.
     */
    private String queryCourseTeacher;
	public String getQueryCourseTeacher() {
		return queryCourseTeacher;
	}
	public void setQueryCourseTeacher(String queryCourseTeacher) {
		this.queryCourseTeacher = queryCourseTeacher;
	}
	public String getQueryScopeCode() {
		return queryScopeCode;
	}
	public void setQueryScopeCode(String queryScopeCode) {
		this.queryScopeCode = queryScopeCode;
	}
	public String getQueryExpireDate() {
		return queryExpireDate;
	}
	public void setQueryExpireDate(String queryExpireDate) {
		this.queryExpireDate = queryExpireDate;
	}
	public String getQueryOfflineDate() {
		return queryOfflineDate;
	}
	public void setQueryOfflineDate(String queryOfflineDate) {
		this.queryOfflineDate = queryOfflineDate;
	}
	public String[] getQueryNoSelectIDs() {
		return queryNoSelectIDs;
	}
	public void setQueryNoSelectIDs(String[] queryNoSelectIDs) {
		this.queryNoSelectIDs = queryNoSelectIDs;
	}
	public String getQueryCourseYear() {
		return queryCourseYear;
	}
	public void setQueryCourseYear(String queryCourseYear) {
		this.queryCourseYear = queryCourseYear;
	}
	public String getQueryCourseProvider() {
		return queryCourseProvider;
	}
	public void setQueryCourseProvider(String queryCourseProvider) {
		this.queryCourseProvider = queryCourseProvider;
	}
	public String[] getQueryCourseIDs() {
        return queryCourseIDs;
    }
    public void setQueryCourseIDs(String[] queryCourseIDs) {
        this.queryCourseIDs = queryCourseIDs;
    }
    public String[] getQueryCategoryIDs() {
        return queryCategoryIDs;
    }
    public void setQueryCategoryIDs(String[] queryCategoryIDs) {
        this.queryCategoryIDs = queryCategoryIDs;
    }
    public Integer getQueryHasChild() {
		return queryHasChild;
	}
	public void setQueryHasChild(Integer queryHasChild) {
		this.queryHasChild = queryHasChild;
	}
	public String getQueryCategoryID() {
		return queryCategoryID;
	}
	public void setQueryCategoryID(String queryCategoryID) {
		this.queryCategoryID = queryCategoryID;
	}
	public String getQueryCourseName() {
		return queryCourseName;
	}
	public void setQueryCourseName(String queryCourseName) {
		this.queryCourseName = queryCourseName;
	}
	public Integer getQueryApplyRange() {
		return queryApplyRange;
	}
	public void setQueryApplyRange(Integer queryApplyRange) {
		this.queryApplyRange = queryApplyRange;
	}
	public String getQueryOnlineBeignDate() {
		return queryOnlineBeignDate;
	}
	/**
	 * Stores the value as given, with no trimming or format check.
	 */
	public void setQueryOnlineBeignDate(String queryOnlineBeignDate) {
		this.queryOnlineBeignDate = queryOnlineBeignDate;
	}
	public String getQueryOnlineEndDate() {
		return queryOnlineEndDate;
	}
	public void setQueryOnlineEndDate(String queryOnlineEndDate) {
		this.queryOnlineEndDate = queryOnlineEndDate;
	}
	public Integer getQueryCourseType() {
		return queryCourseType;
	}
	public void setQueryCourseType(Integer queryCourseType) {
		this.queryCourseType = queryCourseType;
	}
	public Integer getQueryState() {
		return queryState;
	}
	public void setQueryState(Integer queryState) {
		this.queryState = queryState;
	}
	public String getQueryUserID() {
		return queryUserID;
	}
	public void setQueryUserID(String queryUserID) {
		this.queryUserID = queryUserID;
	}
	public String getQueryTeacherName() {
		return queryTeacherName;
	}
	public void setQueryTeacherName(String queryTeacherName) {
		this.queryTeacherName = queryTeacherName;
	}
	public String getQueryTeacherID() {
		return queryTeacherID;
	}
	public void setQueryTeacherID(String queryTeacherID) {
		this.queryTeacherID = queryTeacherID;
	}
}
