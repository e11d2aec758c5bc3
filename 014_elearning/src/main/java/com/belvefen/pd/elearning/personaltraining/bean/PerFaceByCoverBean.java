/*
 * Wraps a list of coverage rows as StatisticsData so the service can return them. getItems hands
 * back the list given to the constructor, and getId always returns null.
 */
package com.belvefen.pd.elearning.personaltraining.bean;

import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class PerFaceByCoverBean implements StatisticsData,Serializable  {
	
	private static final long serialVersionUID = 1L;
	
	List<PerFaceByCover> perByCoverList = null;
	
	@Override
	public String getId() {
		return null;
	}

	@Override
	public List<PerFaceByCover> getItems() {
		return perByCoverList;
	}

	public PerFaceByCoverBean(  List<PerFaceByCover> perByCoverList) {
		this.perByCoverList = perByCoverList;
	}
}
