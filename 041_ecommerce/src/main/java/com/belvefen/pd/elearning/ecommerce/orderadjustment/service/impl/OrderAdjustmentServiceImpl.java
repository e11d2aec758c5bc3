/*
 * Spring service that forwards every call to the mapper. Only add also rewrites the related
 * order's price.
 */
package com.belvefen.pd.elearning.ecommerce.orderadjustment.service.impl;

import com.belvefen.pd.elearning.ecommerce.order.service.Order;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderService;
import com.belvefen.pd.elearning.ecommerce.orderadjustment.dao.OrderAdjustmentDao;
import com.belvefen.pd.elearning.ecommerce.orderadjustment.service.OrderAdjustment;
import com.belvefen.pd.elearning.ecommerce.orderadjustment.service.OrderAdjustmentQuery;
import com.belvefen.pd.elearning.ecommerce.orderadjustment.service.OrderAdjustmentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderAdjustmentServiceImpl implements OrderAdjustmentService {

	@Autowired
	private OrderService orderService;
	
	@Autowired
	private OrderAdjustmentDao orderAdjustmentDao;

	@Override
	public void addOrderAdjustment(OrderAdjustment orderAdjustment) {
		
		orderAdjustmentDao.addOrderAdjustment(orderAdjustment);
		Order order = new Order();
		order.setOrderID(orderAdjustment.getOrderID());
		// adjustmentPrice becomes the order price directly, e.g. an adjustment price of 80 sets
		// orderPrice to 80.
		order.setOrderPrice(orderAdjustment.getAdjustmentPrice());
		orderService.updateOrder(order);
		
	}

	@Override
	public void updateOrderAdjustment(OrderAdjustment orderAdjustment) {
		// Only the adjustment row changes; the order's price is left as the earlier add set it.
		orderAdjustmentDao.updateOrderAdjustment(orderAdjustment);
	}

	@Override
	public void deleteOrderAdjustment(String[] ids) {
		// The row count returned by the mapper is dropped, so deleting IDs that do not exist
		// passes silently.
		orderAdjustmentDao.deleteOrderAdjustment(ids);
	}

	@Override
	public OrderAdjustment getOrderAdjustment(String id) {
		return orderAdjustmentDao.getOrderAdjustment(id);
	}

	@Override
	public List<OrderAdjustment> listOrderAdjustment(OrderAdjustmentQuery query) {
		return orderAdjustmentDao.listOrderAdjustment(query);
	}

}
