package com.belvefen.pd.elearning.ecommerce.order.service;

import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;

/**
 * 对外提供的订单接口
 */
public interface IOrderService {
	
	/**
	 * 获取订单信息
	 */
	PaymentOrderBean getOrderInfo(String orderID);
	
	/**
	 * 通过订单号获取订单信息
	 */
	PaymentOrderBean getOrderInfoByOrderNumber(String orderNumber);
	
	/**
	 * 订单状态修改
	 */
	boolean updateBusinessOrderStatus(String orderNumber, String status, String payChannel, String payAccount, String thirdPartyCode);
	
}
