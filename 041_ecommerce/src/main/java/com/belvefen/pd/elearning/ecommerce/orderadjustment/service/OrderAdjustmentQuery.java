/*
 * Query object for listing adjustments; it carries the order ID filter and receives the result
 * list from the controller.
 */
package com.belvefen.pd.elearning.ecommerce.orderadjustment.service;

import com.belvefen.kcloud.core.service.Query;

public class OrderAdjustmentQuery extends Query<OrderAdjustment>{
	
	private String searchOrderID;

	public void setSearchOrderID(String searchOrderID) {
		this.searchOrderID = searchOrderID;
	}

	public String getSearchOrderID() {
		return searchOrderID;
	}

}
