/*
 * Spring service that passes each offline payment confirmation operation (add, update, batch
 * delete by an ID array, fetch by ID, list by query) straight to the injected OrderPayconfirmDao.
 * It adds no checks, conversion or transaction handling of its own.
 */
package com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.impl;

import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.dao.OrderPayconfirmDao;
import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.OrderPayconfirm;
import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.OrderPayconfirmQuery;
import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.OrderPayconfirmService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderPayconfirmServiceImpl implements OrderPayconfirmService{
	/**
	 * Every method delegates here, so whatever the DAO returns or throws reaches the controller
	 * unchanged.
	 */
	@Autowired
	private OrderPayconfirmDao orderPayconfirmDao;

	@Override
	public void addOrderPayconfirm(OrderPayconfirm orderPayconfirm) {
		orderPayconfirmDao.addOrderPayconfirm(orderPayconfirm);
	}

	@Override
	public void updateOrderPayconfirm(OrderPayconfirm orderPayconfirm) {
		orderPayconfirmDao.updateOrderPayconfirm(orderPayconfirm);
	}

	@Override
	public void deleteOrderPayconfirm(String[] ids) {
		orderPayconfirmDao.deleteOrderPayconfirm(ids);
	}

	@Override
	public OrderPayconfirm getOrderPayconfirm(String orderPayconfirmID) {
		return orderPayconfirmDao.getOrderPayconfirm(orderPayconfirmID);
	}

	@Override
	public List<OrderPayconfirm> listOrderPayconfirm(OrderPayconfirmQuery query) {
		return orderPayconfirmDao.listOrderPayconfirm(query);
	}
}
