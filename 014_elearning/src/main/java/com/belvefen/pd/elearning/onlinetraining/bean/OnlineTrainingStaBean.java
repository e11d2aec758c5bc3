/*
 * Wraps a list of statistic rows as a Query result that also satisfies StatisticsData, so the
 * service can return the rows to the page together with paging fields.
 */
package com.belvefen.pd.elearning.onlinetraining.bean;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class OnlineTrainingStaBean extends Query<OnlineTrainingSta> implements StatisticsData,Serializable{

	private static final long serialVersionUID = 1L;
	List<OnlineTrainingSta> onlineTrainingStaList = null;
	@Override
	public String getId() {
		return null;
	}
	@Override
	public List<OnlineTrainingSta> getItems() {
		return onlineTrainingStaList;
	}
	public OnlineTrainingStaBean(List<OnlineTrainingSta> onlineTrainingStaList) {
		this.onlineTrainingStaList = onlineTrainingStaList;
	}
	
	
}
