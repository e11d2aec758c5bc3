/*
 * Carries the optional search filters for listing order invoices. It extends the shared Query base
 * typed to OrderInvoice, and the controller also uses that base to hold the result list before
 * returning the whole object.
 */
package com.belvefen.pd.elearning.ecommerce.orderinvoice.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * OrderInvoice Query Object
 *
 */
public class OrderInvoiceQuery extends Query<OrderInvoice> {
	
	/**
	 * Each filter stays null until a request parameter of the same name, such as searchOrderID, is
	 * bound to it.
	 */
	private String searchOrderID;
	
	private String searchInvoiceID;
	
	private Integer searchInvoiceType;
	
	private Integer searchInvoiceState;
	

	public void setSearchOrderID(String searchOrderID) {
		this.searchOrderID = searchOrderID;
	}
        
	public String getSearchOrderID() {
		return searchOrderID;
	}
	
	public void setSearchInvoiceID(String searchInvoiceID) {
		this.searchInvoiceID = searchInvoiceID;
	}
        
	public String getSearchInvoiceID() {
		return searchInvoiceID;
	}
	
	public void setSearchInvoiceType(Integer searchInvoiceType) {
		this.searchInvoiceType = searchInvoiceType;
	}
        
	public Integer getSearchInvoiceType() {
		return searchInvoiceType;
	}
	
	public void setSearchInvoiceState(Integer searchInvoiceState) {
		this.searchInvoiceState = searchInvoiceState;
	}
        
	public Integer getSearchInvoiceState() {
		return searchInvoiceState;
	}
	

}
