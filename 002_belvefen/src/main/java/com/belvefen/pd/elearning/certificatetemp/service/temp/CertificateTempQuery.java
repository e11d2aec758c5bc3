/*
 * Search criteria for the template list, built on the shared Query base. It filters by name,
 * entity kind, and publish state, and the mapper's SQL decides how a null criterion is treated.
 */
package com.belvefen.pd.elearning.certificatetemp.service.temp;

import com.belvefen.kcloud.core.service.Query;

/**
 * Paged search of certificate templates.
 */
public class CertificateTempQuery extends Query<CertificateTemp> {

	/**
	 * Name to search by. Whether it matches partly or exactly is up to the SQL.
	 */
	private String searchTempName;

	/**
	 * Limits the list to templates for one kind of entity.
	 */
	private String searchEntityCode;

	/**
	 * One of CertificateTemp.PUBLISH_STATE_NO (1) or PUBLISH_STATE_YES (2).
	 */
	private Integer searchPublishState;

	public String getSearchTempName() {
		return searchTempName;
	}

	public void setSearchTempName(String searchTempName) {
		this.searchTempName = searchTempName;
	}

	public String getSearchEntityCode() {
		return searchEntityCode;
	}

	public void setSearchEntityCode(String searchEntityCode) {
		this.searchEntityCode = searchEntityCode;
	}

	public Integer getSearchPublishState() {
		return searchPublishState;
	}

	public void setSearchPublishState(Integer searchPublishState) {
		this.searchPublishState = searchPublishState;
	}
}
