/*
 * Search criteria for listing issued certificates, built on the shared Query base. Each search
 * field pairs with the StuCertificate field of like name, and the mapper's SQL decides how a null
 * field is treated.
 */
package com.belvefen.pd.elearning.certificatetemp.service.stucertificate;

import java.util.Date;
import com.belvefen.kcloud.core.service.Query;

/**
 * Paged search of issued certificates.
 */
public class StuCertificateQuery extends Query<StuCertificate> {

	/**
	 * Limits the list to one user's certificates.
	 */
	private String searchStuID;

	/**
	 * Limits the list to one business entity.
	 */
	private String searchEntityID;

	/**
	 * Limits the list to one kind of entity.
	 */
	private String searchEntityCode;

	/**
	 * The getter and setter share this exact spelling, which is the property name the mapper's SQL
	 * sees.
	 */
	private String searchEntityExpent;

	/**
	 * A Date, so whether it matches issueDate to the day or to the instant depends on the mapper's
	 * SQL.
	 */
	private Date searchIssueDate;

	/**
	 * Searches by certificate serial.
	 */
	private String searchCertificateSer;

	/**
	 * Limits the list to certificates drawn from one template.
	 */
	private String searchTempID;

	public String getSearchStuID() {
		return searchStuID;
	}

	public void setSearchStuID(String searchStuID) {
		this.searchStuID = searchStuID;
	}

	public String getSearchEntityID() {
		return searchEntityID;
	}

	public void setSearchEntityID(String searchEntityID) {
		this.searchEntityID = searchEntityID;
	}

	public String getSearchEntityCode() {
		return searchEntityCode;
	}

	public void setSearchEntityCode(String searchEntityCode) {
		this.searchEntityCode = searchEntityCode;
	}

	public String getSearchEntityExpent() {
		return searchEntityExpent;
	}

	public void setSearchEntityExpent(String searchEntityExpent) {
		this.searchEntityExpent = searchEntityExpent;
	}

	public Date getSearchIssueDate() {
		return searchIssueDate;
	}

	public void setSearchIssueDate(Date searchIssueDate) {
		this.searchIssueDate = searchIssueDate;
	}

	public String getSearchCertificateSer() {
		return searchCertificateSer;
	}

	public void setSearchCertificateSer(String searchCertificateSer) {
		this.searchCertificateSer = searchCertificateSer;
	}

	public String getSearchTempID() {
		return searchTempID;
	}

	public void setSearchTempID(String searchTempID) {
		this.searchTempID = searchTempID;
	}
}
