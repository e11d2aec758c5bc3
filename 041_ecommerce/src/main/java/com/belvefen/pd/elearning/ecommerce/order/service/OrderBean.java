/*
 * Combines an Order with invoice details and a commodity list into one object for the order
 * service and mapper. Every order field is stored on the inner Order, not on this class, so each
 * order getter and setter forwards to it. toEntity hands back that same Order instance. The
 * invoice fields, commodityList and commodityListStr live only here and are not carried by the
 * Order that toEntity returns.
 */
package com.belvefen.pd.elearning.ecommerce.order.service;

import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderBean {

	/**
	 * Created eagerly, so the forwarding accessors never meet a null Order. Nothing replaces it,
	 * so it is the one Order this bean wraps for its whole life.
	 */
	private Order order = new Order();
	
	/** 发票信息ID **/
	private String invoiceID;
	
	/** 发票类型 */
	private Integer invoiceType;
	
	/** 发票抬头 */
	private String invoiceTitle;
	
	/** 税务识别号 */
	private String taxIdentificationNum;
	
	/**
	 * Starts as an empty list, so callers can add to it without a null check unless
	 * setCommodityList has stored null.
	 */
	private List<OrderCommodity> commodityList = new ArrayList<OrderCommodity>();
	
	/**
	 * Kept apart from commodityList. Nothing here parses it into the list or builds it from the
	 * list, so the two can disagree.
	 */
	private String commodityListStr;
	
	/**
	 * Returns the live inner Order, not a copy. Later setter calls on this bean change the
	 * returned object, and changes made to it show through this bean's getters.
	 */
	public Order toEntity() {
		return order;
	}

	public String getCommodityListStr() {
		return commodityListStr;
	}

	public void setCommodityListStr(String commodityListStr) {
		this.commodityListStr = commodityListStr;
	}

	/**
	 * Returns the list itself, so adding to or removing from it changes this bean.
	 */
	public List<OrderCommodity> getCommodityList() {
		return commodityList;
	}

	/**
	 * Replaces the list by reference. Passing null makes getCommodityList return null afterwards.
	 */
	public void setCommodityList(List<OrderCommodity> commodityList) {
		this.commodityList = commodityList;
	}

	public String getInvoiceID() {
		return invoiceID;
	}

	public void setInvoiceID(String invoiceID) {
		this.invoiceID = invoiceID;
	}

	public Integer getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getTaxIdentificationNum() {
		return taxIdentificationNum;
	}

	public void setTaxIdentificationNum(String taxIdentificationNum) {
		this.taxIdentificationNum = taxIdentificationNum;
	}


	/**
	 * From here down, each accessor only forwards to the matching Order accessor. A field added to
	 * Order needs a matching pair here before anything that reads or writes this bean by property
	 * name can see it.
	 */
	public void setOrderID(String orderID) {
		this.order.setOrderID(orderID);
	}

	
	public String getOrderID() {
		return order.getOrderID();
	}

	public void setOrderNumber(String orderNumber) {
		this.order.setOrderNumber(orderNumber);;
	}

	
	public String getOrderNumber() {
		return order.getOrderNumber();
	}

	public void setOrderState(Integer orderState) {
		this.order.setOrderState(orderState);;
	}

	
	public Integer getOrderState() {
		return order.getOrderState();
	}

	
	public BigDecimal getOrderPrice() {
		return order.getOrderPrice();
	}

	public void setOrderPrice(BigDecimal orderPrice) {
		this.order.setOrderPrice(orderPrice);
	}

	public void setPayWay(String payWay) {
		this.order.setPayWay(payWay);;
	}

	
	public String getPayWay() {
		return order.getPayWay();
	}

	public void setPayAccount(String payAccount) {
		this.order.setPayAccount(payAccount);;
	}

	
	public String getPayAccount() {
		return order.getPayAccount();
	}

	public void setPayChannel(String payChannel) {
		this.order.setPayChannel(payChannel);;
	}

	
	public String getPayChannel() {
		return order.getPayChannel();
	}

	public void setPayTime(Date payTime) {
		this.order.setPayTime(payTime);;
	}

	
	public Date getPayTime() {
		return order.getPayTime();
	}

	public void setBuyUserRemark(String buyUserRemark) {
		this.order.setBuyUserRemark(buyUserRemark);;
	}

	
	public String getBuyUserRemark() {
		return order.getBuyUserRemark();
	}

	public void setNeedInvoice(Integer needInvoice) {
		this.order.setNeedInvoice(needInvoice);;
	}

	
	public Integer getNeedInvoice() {
		return order.getNeedInvoice();
	}

	public void setThirdPartyCode(String thirdPartyCode) {
		this.order.setThirdPartyCode(thirdPartyCode);;
	}

	
	public String getThirdPartyCode() {
		return order.getThirdPartyCode();
	}

	public void setBuyUserID(String buyUserID) {
		this.order.setBuyUserID(buyUserID);;
	}

	
	public String getBuyUserID() {
		return order.getBuyUserID();
	}

	public void setBuyUserName(String buyUserName) {
		this.order.setBuyUserName(buyUserName);;
	}

	
	public String getBuyUserName() {
		return order.getBuyUserName();
	}

	public void setPayUserID(String payUserID) {
		this.order.setPayUserID(payUserID);;
	}

	
	public String getPayUserID() {
		return order.getPayUserID();
	}

	public void setPayUserName(String payUserName) {
		this.order.setPayUserName(payUserName);;
	}

	
	public String getPayUserName() {
		return order.getPayUserName();
	}

	public void setAdminRemark(String adminRemark) {
		this.order.setAdminRemark(adminRemark);;
	}

	
	public String getAdminRemark() {
		return order.getAdminRemark();
	}

	public void setCreateUser(String createUser) {
		this.order.setCreateUser(createUser);;
	}

	
	public String getCreateUser() {
		return order.getCreateUser();
	}

	public void setCreateUserName(String createUserName) {
		this.order.setCreateUserName(createUserName);;
	}

	
	public String getCreateUserName() {
		return order.getCreateUserName();
	}

	public void setCreateDate(Date createDate) {
		this.order.setCreateDate(createDate);;
	}

	
	public Date getCreateDate() {
		return order.getCreateDate();
	}

	public void setIsEnable(Integer isEnable) {
		this.order.setIsEnable(isEnable);;
	}

	
	public Integer getIsEnable() {
		return order.getIsEnable();
	}

	public void setDelUserID(String delUserID) {
		this.order.setDelUserID(delUserID);;
	}

	
	public String getDelUserID() {
		return order.getDelUserID();
	}

	public void setDelUserName(String delUserName) {
		this.order.setDelUserName(delUserName);;
	}

	
	public String getDelUserName() {
		return order.getDelUserName();
	}

	public void setDelTime(Date delTime) {
		this.order.setDelTime(delTime);;
	}

	
	public Date getDelTime() {
		return order.getDelTime();
	}
	
	
	
	
}
