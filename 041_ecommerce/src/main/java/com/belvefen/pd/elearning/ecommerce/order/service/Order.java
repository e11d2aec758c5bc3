/*
 * Carries one order's fields: identity and number, state, price, payment details, buyer and payer,
 * remarks, invoice flag, creation data, and enable and deletion data. It is a plain mutable bean
 * with one getter and setter per field and no logic. OrderBean wraps one instance and forwards its
 * own accessors to it, and OrderDao passes it directly on add, update and delete.
 */
package com.belvefen.pd.elearning.ecommerce.order.service;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every field is a reference type, so each one starts null, and no setter rejects null or checks a
 * range.
 */
public class Order{
	
	/** 订单ID */
	private String orderID;
	
	/** 订单号 */
	private String orderNumber;
	
	/** 订单状态 */
	private Integer orderState;
	
	/** 订单金额 */
	private BigDecimal orderPrice;
	
	/** 支付方式 */
	private String payWay;
	
	/** 支付账号 */
	private String payAccount;
	
	/** 支付渠道 */
	private String payChannel;
	
	/** 支付时间 */
	private Date payTime;
	
	/** 购买者备注 */
	private String buyUserRemark;
	
	/** 是否需要开票 */
	private Integer needInvoice;
	
	/** 第三方支付单号 */
	private String thirdPartyCode;
	
	/** 购买者ID */
	private String buyUserID;
	
	/** 购买者姓名 */
	private String buyUserName;
	
	/** 支付者ID */
	private String payUserID;
	
	/** 支付者姓名 */
	private String payUserName;
	
	/** 管理员备注 */
	private String adminRemark;
	
	/** 创建者 */
	private String createUser;
	
	/** 创建者姓名 */
	private String createUserName;
	
	/** 创建时间 */
	private Date createDate;
	
	/** 是否有效 */
	private Integer isEnable;
	
	/** 删除者ID */
	private String delUserID;
	
	/** 删除者姓名 */
	private String delUserName;
	
	/** 删除时间 */
	private Date delTime;

	public void setOrderID(String orderID){
		this.orderID = orderID;
	}

	public String getOrderID(){
		return orderID;
	}

	public void setOrderNumber(String orderNumber){
		this.orderNumber = orderNumber;
	}

	public String getOrderNumber(){
		return orderNumber;
	}

	/**
	 * orderState is an Integer, and no set of allowed values is enforced here; an unset state
	 * reads back as null.
	 */
	public void setOrderState(Integer orderState){
		this.orderState = orderState;
	}

	public Integer getOrderState(){
		return orderState;
	}

	/**
	 * The price is a BigDecimal, so amounts keep exact decimal places. Scale and rounding are
	 * whatever the caller supplied, for example 19.90 stays 19.90 and is not rounded here.
	 */
	public BigDecimal getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(BigDecimal orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setPayWay(String payWay){
		this.payWay = payWay;
	}

	public String getPayWay(){
		return payWay;
	}

	public void setPayAccount(String payAccount){
		this.payAccount = payAccount;
	}

	public String getPayAccount(){
		return payAccount;
	}

	public void setPayChannel(String payChannel){
		this.payChannel = payChannel;
	}

	public String getPayChannel(){
		return payChannel;
	}

	/**
	 * payTime is stored by reference, so the Date passed in and the one returned are the same
	 * object, and mutating either changes this order.
	 */
	public void setPayTime(Date payTime){
		this.payTime = payTime;
	}

	public Date getPayTime(){
		return payTime;
	}

	public void setBuyUserRemark(String buyUserRemark){
		this.buyUserRemark = buyUserRemark;
	}

	public String getBuyUserRemark(){
		return buyUserRemark;
	}

	/**
	 * needInvoice is an Integer flag whose values are not checked here.
	 */
	public void setNeedInvoice(Integer needInvoice){
		this.needInvoice = needInvoice;
	}

	public Integer getNeedInvoice(){
		return needInvoice;
	}

	public void setThirdPartyCode(String thirdPartyCode){
		this.thirdPartyCode = thirdPartyCode;
	}

	public String getThirdPartyCode(){
		return thirdPartyCode;
	}

	public void setBuyUserID(String buyUserID){
		this.buyUserID = buyUserID;
	}

	public String getBuyUserID(){
		return buyUserID;
	}

	public void setBuyUserName(String buyUserName){
		this.buyUserName = buyUserName;
	}

	public String getBuyUserName(){
		return buyUserName;
	}

	public void setPayUserID(String payUserID){
		this.payUserID = payUserID;
	}

	public String getPayUserID(){
		return payUserID;
	}

	public void setPayUserName(String payUserName){
		this.payUserName = payUserName;
	}

	public String getPayUserName(){
		return payUserName;
	}

	public void setAdminRemark(String adminRemark){
		this.adminRemark = adminRemark;
	}

	public String getAdminRemark(){
		return adminRemark;
	}

	public void setCreateUser(String createUser){
		this.createUser = createUser;
	}

	public String getCreateUser(){
		return createUser;
	}

	public void setCreateUserName(String createUserName){
		this.createUserName = createUserName;
	}

	public String getCreateUserName(){
		return createUserName;
	}

	/**
	 * createDate, like payTime and delTime, keeps the caller's Date object itself.
	 */
	public void setCreateDate(Date createDate){
		this.createDate = createDate;
	}

	public Date getCreateDate(){
		return createDate;
	}

	/**
	 * isEnable is an Integer with no allowed range enforced by this class.
	 */
	public void setIsEnable(Integer isEnable){
		this.isEnable = isEnable;
	}

	public Integer getIsEnable(){
		return isEnable;
	}

	public void setDelUserID(String delUserID){
		this.delUserID = delUserID;
	}

	public String getDelUserID(){
		return delUserID;
	}

	public void setDelUserName(String delUserName){
		this.delUserName = delUserName;
	}

	public String getDelUserName(){
		return delUserName;
	}

	public void setDelTime(Date delTime){
		this.delTime = delTime;
	}

	public Date getDelTime(){
		return delTime;
	}
}
