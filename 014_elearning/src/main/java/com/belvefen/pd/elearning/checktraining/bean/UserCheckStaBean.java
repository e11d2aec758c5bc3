/*
 * Wraps a list of UserCheckSta summary rows as a Query that also implements StatisticsData, and
 * getItems returns that list unchanged.
 */
package com.belvefen.pd.elearning.checktraining.bean;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class UserCheckStaBean extends Query<UserCheckSta> implements StatisticsData, Serializable {

	private static final long serialVersionUID = 1L;
	List<UserCheckSta> userCheckStaList = null;

	@Override
	public String getId() {
		// Returns null, because this result has no identifier.
		return null;
	}

	@Override
	public List<UserCheckSta> getItems() {
		return userCheckStaList;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through getItems.
	 */
	public UserCheckStaBean(List<UserCheckSta> userCheckStaList) {
		super();
		this.userCheckStaList = userCheckStaList;
	}

}
