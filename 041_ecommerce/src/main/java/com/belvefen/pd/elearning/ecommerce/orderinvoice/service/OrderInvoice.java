/*
 * Holds one invoice record tied to an order as a plain mutable bean with no checks: each setter
 * stores its argument as given, null included, and each getter returns it unchanged. The
 * controller has Spring fill it from request parameters matching these setter names, then passes
 * the same instance to the service and echoes it back in the response.
 */
package com.belvefen.pd.elearning.ecommerce.orderinvoice.service;

/**
 * OrderInvoice Model
 *
 */
public class OrderInvoice {
	
	private String orderID;
	private String invoiceID;
	/**
	 * Wrapper types keep an unset type or state as null instead of 0.
	 */
	private Integer invoiceType;
	private String invoiceTitle;
	private Integer invoiceState;
	private String taxIdentificationNum;

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}        

	public String getOrderID() {
		return orderID;
	}
	
	public void setInvoiceID(String invoiceID) {
		this.invoiceID = invoiceID;
	}        

	public String getInvoiceID() {
		return invoiceID;
	}
	
	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}        

	public Integer getInvoiceType() {
		return invoiceType;
	}
	
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}        

	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	
	public void setInvoiceState(Integer invoiceState) {
		this.invoiceState = invoiceState;
	}        

	public Integer getInvoiceState() {
		return invoiceState;
	}
	
	public void setTaxIdentificationNum(String taxIdentificationNum) {
		this.taxIdentificationNum = taxIdentificationNum;
	}        

	public String getTaxIdentificationNum() {
		return taxIdentificationNum;
	}
	

}
