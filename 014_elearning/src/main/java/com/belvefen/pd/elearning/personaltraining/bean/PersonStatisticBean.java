/*
 * Carries a list of PersonStatistic rows as StatisticsData while also extending the Query type for
 * the same row class. getItems returns the list passed to the constructor, and getId always
 * returns null.
 */
package com.belvefen.pd.elearning.personaltraining.bean;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class PersonStatisticBean extends Query<PersonStatistic> implements StatisticsData, Serializable {

	private static final long serialVersionUID = 1L;

	List<PersonStatistic> personStatisticList = null;

	@Override
	public String getId() {
		return null;
	}

	@Override
	public List<PersonStatistic> getItems() {
		return personStatisticList;
	}

	public PersonStatisticBean(List<PersonStatistic> personStatisticList) {
		this.personStatisticList = personStatisticList;
	}

}
