/*
 * Declares the order operations over OrderBean and Order. Only addOrder may throw IOException, and
 * deleteOrder takes an Order alongside the ids, as OrderDao.deleteOrder does.
 */
package com.belvefen.pd.elearning.ecommerce.order.service;

import java.io.IOException;
import java.util.List;

public interface OrderService{
	
	void addOrder(OrderBean orderBean) throws IOException;

	void updateOrder(Order order);
	
	void updatePublishOrderCommodity(OrderBean orderBean);
	
	void deleteOrder(String[] ids, Order order);

	OrderBean getOrder(String orderID);

	List<OrderBean> listOrder(OrderQuery query);
	
	OrderBean getOrderByNumber(String orderNumber);
}
