/*
 * Search filters for listing invoices. The controller binds them from query parameters, the mapper
 * reads them under the name "query", and the result list is stored back on the same object.
 */
package com.belvefen.pd.elearning.ecommerce.invoice.service;

import com.belvefen.kcloud.core.service.Query;

public class InvoiceQuery extends Query<Invoice> {
	private Integer searchInvoiceType;

	private String searchUserID;

	public void setSearchInvoiceType(Integer searchInvoiceType) {
		this.searchInvoiceType = searchInvoiceType;
	}

	public Integer getSearchInvoiceType() {
		return searchInvoiceType;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

}
