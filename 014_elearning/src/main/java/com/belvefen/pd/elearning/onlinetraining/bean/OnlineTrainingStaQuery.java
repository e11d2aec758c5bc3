/*
 * Carries the filter values that the service sets before each DAO count. These are year,
 * organisation scope code, include-children flag, category and train type. The service reuses one
 * instance for both statistic rows and changes only the category and train type between them.
 */
package com.belvefen.pd.elearning.onlinetraining.bean;

import com.belvefen.kcloud.core.service.Query;

public class OnlineTrainingStaQuery<T> extends Query<T> {

	private String searchYear; //培训年度
	/**
	 * The service fills this by parsing the searchIncludeChild request parameter as an integer.
	 */
	private Integer searchIncludeChild;//是否包含子节点
	private String searchScopeCode;
	/**
	 * The service sets "2" for the online special class row and "3" for the self-directed study
	 * row.
	 */
	private String searchTrainCategory;//培训类别  2-在线专题班，3-自主选学
	/**
	 * Set to "2" only for the online special class row and cleared to null before the
	 * self-directed study counts.
	 */
	private String searchTrainType;
	public String getSearchTrainType() {
		return searchTrainType;
	}

	public void setSearchTrainType(String searchTrainType) {
		this.searchTrainType = searchTrainType;
	}

	public String getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(String searchYear) {
		this.searchYear = searchYear;
	}

	public Integer getSearchIncludeChild() {
		return searchIncludeChild;
	}

	public void setSearchIncludeChild(Integer searchIncludeChild) {
		this.searchIncludeChild = searchIncludeChild;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}



	public String getSearchTrainCategory() {
		return searchTrainCategory;
	}

	public void setSearchTrainCategory(String searchTrainCategory) {
		this.searchTrainCategory = searchTrainCategory;
	}




	
	
	
	
	
}
