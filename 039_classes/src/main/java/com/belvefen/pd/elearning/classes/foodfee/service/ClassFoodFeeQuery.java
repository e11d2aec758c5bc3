/*
 * Carries the optional filter values for listing meal fees, on top of whatever Query<T> provides.
 * The type parameter T is only passed through to Query. Unset fields stay null. The create-time
 * bounds, beginDate and endDate are all Strings, so their format is whatever the consuming
 * statement expects; only searchTime is a Date.
 */
package com.belvefen.pd.elearning.classes.foodfee.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
* <p>Description: 伙食费查询实体</p>
*/
public class ClassFoodFeeQuery<T> extends Query<T>{

	//伙食费类型
	private Integer searchFoodFeeType;
	//早中晚餐
	private Integer searchFoodType;
	//创建时间 - 开始时间
	private String searchCreateTimeBegin;
	//创建时间 - 结束时间
	private String searchCreateTimeEnd;
	//班级ID
	private String searchClassId;
	/**
	 * A second pair of String bounds, separate from the create-time pair. Nothing here checks
	 * their format or that begin comes before end.
	 */
	private String beginDate;
	private String endDate;

	/**
	 * Unlike most filters it has no search prefix; it is set and read like the others.
	 */
	private String userID;

	/**
	 * searchWeekNum is an Integer and searchTime a full Date, so they can hold null where the
	 * String filters might hold empty text.
	 */
	private Integer searchWeekNum;
	private Date searchTime;

	public Integer getSearchFoodType() {
		return searchFoodType;
	}

	public void setSearchFoodType(Integer searchFoodType) {
		this.searchFoodType = searchFoodType;
	}

	public String getSearchCreateTimeBegin() {
		return searchCreateTimeBegin;
	}

	public void setSearchCreateTimeBegin(String searchCreateTimeBegin) {
		this.searchCreateTimeBegin = searchCreateTimeBegin;
	}

	public String getSearchCreateTimeEnd() {
		return searchCreateTimeEnd;
	}

	public void setSearchCreateTimeEnd(String searchCreateTimeEnd) {
		this.searchCreateTimeEnd = searchCreateTimeEnd;
	}

	public Integer getSearchFoodFeeType() {
		return searchFoodFeeType;
	}

	public void setSearchFoodFeeType(Integer searchFoodFeeType) {
		this.searchFoodFeeType = searchFoodFeeType;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSearchClassId() {
		return searchClassId;
	}

	public void setSearchClassId(String searchClassId) {
		this.searchClassId = searchClassId;
	}

	public Integer getSearchWeekNum() {
		return searchWeekNum;
	}

	public void setSearchWeekNum(Integer searchWeekNum) {
		this.searchWeekNum = searchWeekNum;
	}

	public Date getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(Date searchTime) {
		this.searchTime = searchTime;
	}
}
