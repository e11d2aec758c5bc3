/*
 * Carries the optional filters for listing payment confirmations by order ID, payment order number
 * or paying user ID. The DAO receives this object under the parameter name query. It extends the
 * shared Query base typed to OrderPayconfirm.
 */
package com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * OrderPayconfirm Query Object
 *
 */
public class OrderPayconfirmQuery extends Query<OrderPayconfirm> {
	
	private String searchOrderID;
	
	private String searchPayOrderNum;
	
	private String searchPayUserID;
	

	public void setSearchOrderID(String searchOrderID) {
		this.searchOrderID = searchOrderID;
	}
        
	public String getSearchOrderID() {
		return searchOrderID;
	}
	
	public void setSearchPayOrderNum(String searchPayOrderNum) {
		this.searchPayOrderNum = searchPayOrderNum;
	}
        
	public String getSearchPayOrderNum() {
		return searchPayOrderNum;
	}
	
	public void setSearchPayUserID(String searchPayUserID) {
		this.searchPayUserID = searchPayUserID;
	}
        
	public String getSearchPayUserID() {
		return searchPayUserID;
	}
	

}
