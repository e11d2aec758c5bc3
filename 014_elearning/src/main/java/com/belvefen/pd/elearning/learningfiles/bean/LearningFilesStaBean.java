/*
 * Wraps a list of per-person learning statistics rows as a StatisticsData result. The service
 * passes the rows to the constructor, sets the same list as the result list along with paging
 * values, and getId always returns null.
 */
package com.belvefen.pd.elearning.learningfiles.bean;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class LearningFilesStaBean extends Query<LearningFilesSta> implements StatisticsData, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public String getId() {
		return null;
	}

	List<LearningFilesSta> learningFilesStaList = null;

	public List<LearningFilesSta> getItems() {
		return learningFilesStaList;
	}

	public LearningFilesStaBean(List<LearningFilesSta> learningFilesStaList) {
		this.learningFilesStaList = learningFilesStaList;
	}
}
