/*
 * Holds one payment confirmation for an order: who paid, through which account and order number,
 * how much and when, plus who confirmed it and a remark. It is a plain mutable bean with no
 * validation, and each setter stores its argument as given, null included. It serves as both the
 * DAO record and the service value.
 */
package com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service;

import java.util.Date;

/**
 * OrderPayconfirm Model
 *
 */
public class OrderPayconfirm {
	
	private String orderPayconfirmID;
	private String orderID;
	private String payOrderNum;
	private String payAccount;
	/**
	 * A Double wrapper, so an unset amount stays null rather than 0.0.
	 */
	private Double payMoney;
	private Date payTime;
	private String payUserID;
	private String payUserName;
	private String confirmUserName;
	private String confirmUserID;
	private String payRemark;

	public void setOrderPayconfirmID(String orderPayconfirmID) {
		this.orderPayconfirmID = orderPayconfirmID;
	}        

	public String getOrderPayconfirmID() {
		return orderPayconfirmID;
	}
	
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}        

	public String getOrderID() {
		return orderID;
	}
	
	public void setPayOrderNum(String payOrderNum) {
		this.payOrderNum = payOrderNum;
	}        

	public String getPayOrderNum() {
		return payOrderNum;
	}
	
	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}        

	public String getPayAccount() {
		return payAccount;
	}
	
	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}        

	public Double getPayMoney() {
		return payMoney;
	}
	
	/**
	 * Stores the caller's Date instance itself, so changing that Date later also changes this
	 * record's pay time, and getPayTime hands out that same instance.
	 */
	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}        

	public Date getPayTime() {
		return payTime;
	}
	
	public void setPayUserID(String payUserID) {
		this.payUserID = payUserID;
	}        

	public String getPayUserID() {
		return payUserID;
	}
	
	public void setPayUserName(String payUserName) {
		this.payUserName = payUserName;
	}        

	public String getPayUserName() {
		return payUserName;
	}
	
	public void setConfirmUserName(String confirmUserName) {
		this.confirmUserName = confirmUserName;
	}        

	public String getConfirmUserName() {
		return confirmUserName;
	}
	
	public void setConfirmUserID(String confirmUserID) {
		this.confirmUserID = confirmUserID;
	}        

	public String getConfirmUserID() {
		return confirmUserID;
	}
	
	public void setPayRemark(String payRemark) {
		this.payRemark = payRemark;
	}        

	public String getPayRemark() {
		return payRemark;
	}
	

}
