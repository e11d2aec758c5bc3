/*
 * Mutable invoice bean with one getter and setter per field. The controller binds it from request
 * parameters and passes it through the service to the mapper.
 */
package com.belvefen.pd.elearning.ecommerce.invoice.service;

import java.util.Date;

public class Invoice {
	private String invoiceID;//发票ID
	private String invoiceTitle;//发票标题
	/**
	 * Boxed, so an unset type stays null instead of defaulting to zero.
	 */
	private Integer invoiceType;//发票类型
	private String taxIdentificationNum;//纳税人识别号
	private String invoiceDesc;//发票描述
	/**
	 * On add, the controller overwrites this with the request header value, so a userID parameter
	 * has no effect there.
	 */
	private String userID;//用户Id
	/**
	 * Set to server time on add. On update it keeps whatever the request sent, which is null when
	 * the parameter is omitted.
	 */
	private Date createDate;//创建日期
	
	public void setInvoiceID(String invoiceID) {
		this.invoiceID = invoiceID;
	}
	
	public String getInvoiceID() {
		return invoiceID;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}
	
	public Integer getInvoiceType() {
		return invoiceType;
	}
	public void setTaxIdentificationNum(String taxIdentificationNum) {
		this.taxIdentificationNum = taxIdentificationNum;
	}
	
	public String getTaxIdentificationNum() {
		return taxIdentificationNum;
	}
	public void setInvoiceDesc(String invoiceDesc) {
		this.invoiceDesc = invoiceDesc;
	}
	
	public String getInvoiceDesc() {
		return invoiceDesc;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public String getUserID() {
		return userID;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
	public Date getCreateDate() {
		return createDate;
	}

}
