/*
 * Filters for listing delivery records by contact person, address ID and container ID. It extends
 * the shared Query base with the record type so that the result list is typed as InvoiceExpress.
 * The mapper reads it under the name "query".
 */
package com.belvefen.pd.elearning.ecommerce.invoiceexpress.service;

import com.belvefen.kcloud.core.service.Query;

public class InvoiceExpressQuery extends Query<InvoiceExpress> {
	private String searchContactUser;

	private String searchUserAddID;

	private String searchContainerID;

	public void setSearchContactUser(String searchContactUser) {
		this.searchContactUser = searchContactUser;
	}

	public String getSearchContactUser() {
		return searchContactUser;
	}

	public void setSearchUserAddID(String searchUserAddID) {
		this.searchUserAddID = searchUserAddID;
	}

	public String getSearchUserAddID() {
		return searchUserAddID;
	}

	public void setSearchContainerID(String searchContainerID) {
		this.searchContainerID = searchContainerID;
	}

	public String getSearchContainerID() {
		return searchContainerID;
	}

}
