/*
 * Holds the order details a payment request needs as six plain string fields with getters and
 * setters. Nothing is validated or converted here, so callers must supply values already in the
 * form the payment side expects.
 */
package com.belvefen.pd.elearning.ecommerce.order.web.model;

/**
 * 支付所需的订单信息（订单ID、商户订单号、金额、标题、描述、客户端IP）
 */
public class PaymentOrderBean {

	private String order_id;// 业务平台的订单id
	private String out_trade_no;// 商户订单号
	/**
	 * Kept as text with no parsing or rounding. Whatever unit and format the caller puts in are
	 * passed on as given.
	 */
	private String total_fee;// 金额
	private String subject;// 商品标题
	private String body;// 商品描述
	/**
	 * Only stored here; how the value was obtained is up to the caller.
	 */
	private String spbill_create_ip;// 客户端IP

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}

	public void setSpbill_create_ip(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
	}
}
