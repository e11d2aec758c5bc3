/*
 * Search criteria for the parameter rows of a single issued certificate, built on the shared Query
 * base.
 */
package com.belvefen.pd.elearning.certificatetemp.service.stuparameters;

import com.belvefen.kcloud.core.service.Query;

/**
 * Parameters of one issued certificate.
 */
public class StuCertificateParametersQuery extends Query<StuCertificateParameters> {

	/**
	 * The certificate whose parameter rows are listed.
	 */
	private String searchStuCertificateID;

	public String getSearchStuCertificateID() {
		return searchStuCertificateID;
	}

	public void setSearchStuCertificateID(String searchStuCertificateID) {
		this.searchStuCertificateID = searchStuCertificateID;
	}
}
