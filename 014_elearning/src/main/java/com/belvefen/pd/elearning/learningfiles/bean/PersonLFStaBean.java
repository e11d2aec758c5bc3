/*
 * Wraps the rows of one person's learning statistics as a StatisticsData result. The list passed
 * to the constructor is what getItems returns, and getId always returns null.
 */
package com.belvefen.pd.elearning.learningfiles.bean;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class PersonLFStaBean extends Query<PersonLFSta> implements StatisticsData, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public String getId() {
		return null;
	}


	List<PersonLFSta> personLFStaList = null;

	public List<PersonLFSta> getItems() {
		return personLFStaList;
	}

	public PersonLFStaBean(List<PersonLFSta> personLFStaList) {
		this.personLFStaList = personLFStaList;


	}
}
