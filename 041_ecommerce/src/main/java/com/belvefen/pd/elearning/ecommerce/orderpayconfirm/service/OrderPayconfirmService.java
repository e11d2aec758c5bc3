/*
 * Declares the operations on payment confirmations: create, update, batch delete, fetch one by ID
 * and list with filters. Unlike the DAO's delete, deletion here returns nothing.
 */
package com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service;

import java.util.List;

/**
 * OrderPayconfirm Service Interface
 *
 */

public interface OrderPayconfirmService  {
		
	public void addOrderPayconfirm(OrderPayconfirm orderPayconfirm);	
	
	public void updateOrderPayconfirm(OrderPayconfirm orderPayconfirm);	
	
	public void deleteOrderPayconfirm(String[] ids);
	
	public OrderPayconfirm getOrderPayconfirm(String orderPayconfirmID);
	
	public List<OrderPayconfirm> listOrderPayconfirm(OrderPayconfirmQuery query);	
	
}
