/*
 * Declares the operations on order invoices that the controller calls: create, update, batch
 * delete, fetch one by ID and list with filters.
 */
package com.belvefen.pd.elearning.ecommerce.orderinvoice.service;

import java.util.List;

/**
 * OrderInvoice Service Interface
 *
 */

public interface OrderInvoiceService  {
		
	public void addOrderInvoice(OrderInvoice orderInvoice);	
	
	public void updateOrderInvoice(OrderInvoice orderInvoice);	
	
	public void deleteOrderInvoice(String[] ids);
	
	public OrderInvoice getOrderInvoice(String orderInvoiceID);
	
	public List<OrderInvoice> listOrderInvoice(OrderInvoiceQuery query);	
	
}
