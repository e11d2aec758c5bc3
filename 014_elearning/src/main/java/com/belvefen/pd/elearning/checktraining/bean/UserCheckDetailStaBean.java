/*
 * Wraps a list of UserCheckDetailSta rows as a Query that also implements StatisticsData, so the
 * rows can be returned where a statistics result is expected.
 */
package com.belvefen.pd.elearning.checktraining.bean;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class UserCheckDetailStaBean extends Query<UserCheckDetailSta> implements StatisticsData, Serializable{

    private static final long serialVersionUID = 1L;
	List<UserCheckDetailSta> userCheckDetailStaList = null;

	@Override
	public String getId() {
		// Returns null, because this result has no identifier.
		return null;
	}
	@Override
	public List<UserCheckDetailSta> getItems() {
		return userCheckDetailStaList;
	}
	/**
	 * Keeps the given list reference without copying it, so a null list makes getItems return
	 * null.
	 */
	public UserCheckDetailStaBean(List<UserCheckDetailSta> userCheckDetailStaList) {
		super();
		this.userCheckDetailStaList = userCheckDetailStaList;
	}
	
	
}
