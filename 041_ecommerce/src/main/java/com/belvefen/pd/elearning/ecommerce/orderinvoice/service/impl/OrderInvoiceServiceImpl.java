/*
 * Implements the invoice service as a thin pass-through. Each method hands its argument straight
 * to the injected DAO and returns the DAO's result unchanged, with no validation, transformation
 * or state of its own.
 */
package com.belvefen.pd.elearning.ecommerce.orderinvoice.service.impl;

import com.belvefen.pd.elearning.ecommerce.orderinvoice.dao.OrderInvoiceDao;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoice;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoiceQuery;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoiceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * OrderInvoice Service Implement
 *
 */
@Service
public class OrderInvoiceServiceImpl implements OrderInvoiceService {

	/**
	 * Field injection uses the default required setting, so the application context fails to start
	 * if no OrderInvoiceDao bean exists.
	 */
	@Autowired
	private OrderInvoiceDao orderInvoiceDao;

	@Override
	public void addOrderInvoice(OrderInvoice orderInvoice) {

		orderInvoiceDao.addOrderInvoice(orderInvoice);
	}

	@Override
	public void updateOrderInvoice(OrderInvoice orderInvoice) {

		orderInvoiceDao.updateOrderInvoice(orderInvoice);
	}

	@Override
	public void deleteOrderInvoice(String[] ids) {

		orderInvoiceDao.deleteOrderInvoice(ids);
	}

	@Override
	public OrderInvoice getOrderInvoice(String orderInvoiceID) {

		return orderInvoiceDao.getOrderInvoice(orderInvoiceID);
	}

	/**
	 * The DAO receives the query as is, so filtering on the search fields happens entirely in the
	 * data layer.
	 */
	@Override
	public List<OrderInvoice> listOrderInvoice(OrderInvoiceQuery query) {

		return orderInvoiceDao.listOrderInvoice(query);

	}

}
