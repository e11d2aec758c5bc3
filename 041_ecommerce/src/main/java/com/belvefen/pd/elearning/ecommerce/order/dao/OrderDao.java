/*
 * MyBatis mapper for orders. Writes take an Order, and reads return OrderBean.
 */
package com.belvefen.pd.elearning.ecommerce.order.dao;

import com.belvefen.pd.elearning.ecommerce.order.service.Order;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderBean;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderDao{
	
	void addOrder(Order order);

	void updateOrder(Order order);

	int deleteOrder(@Param("ids") String[] ids, @Param("order") Order order);

	OrderBean getOrder(String orderID);
	
	OrderBean getOrderByNumber(String orderNumber);

	List<OrderBean> listOrder(@Param("query") OrderQuery query);
	
	String getOrderNumberMax();
	
}
