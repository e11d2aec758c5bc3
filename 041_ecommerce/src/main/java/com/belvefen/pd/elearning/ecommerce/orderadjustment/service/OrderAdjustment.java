/*
 * Plain data holder for one order adjustment record, read and written through the mapper and bound
 * from request parameters by the controller. For a new record, the controller overwrites the user
 * ID, user name, time and direction fields. The service then copies orderID and adjustmentPrice
 * onto the order, making adjustmentPrice the order's new price.
 */
package com.belvefen.pd.elearning.ecommerce.orderadjustment.service;

import java.math.BigDecimal;
import java.util.Date;

public class OrderAdjustment {

	private String adjustmentID;
	private String orderID;
	private String adjustmentContent;
	/**
	 * Price before the adjustment; on add the service never reads it, so it is stored as the
	 * client sent it.
	 */
	private java.math.BigDecimal adjustBeforePrice;
	/**
	 * New order price, not a difference: on add it becomes the order's orderPrice as given, e.g.
	 * 80 replaces an old price of 100.
	 */
	private java.math.BigDecimal adjustmentPrice;
	/**
	 * On add, set to the server's current time, replacing any client value.
	 */
	private java.util.Date adjustmentTime;
	private String adjustmentUserID;
	private String adjustmentUserName;
	/**
	 * On add, always set to 1 by the controller.
	 */
	private Integer adjustmentDirection;

	public void setAdjustmentID(String adjustmentID) {
		this.adjustmentID = adjustmentID;
	}

	public String getAdjustmentID() {
		return adjustmentID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setAdjustmentContent(String adjustmentContent) {
		this.adjustmentContent = adjustmentContent;
	}

	public String getAdjustmentContent() {
		return adjustmentContent;
	}

	public BigDecimal getAdjustBeforePrice() {
		return adjustBeforePrice;
	}

	public void setAdjustBeforePrice(BigDecimal adjustBeforePrice) {
		this.adjustBeforePrice = adjustBeforePrice;
	}

	public BigDecimal getAdjustmentPrice() {
		return adjustmentPrice;
	}

	public void setAdjustmentPrice(BigDecimal adjustmentPrice) {
		this.adjustmentPrice = adjustmentPrice;
	}

	public void setAdjustmentTime(Date adjustmentTime) {
		this.adjustmentTime = adjustmentTime;
	}

	public Date getAdjustmentTime() {
		return adjustmentTime;
	}

	public void setAdjustmentUserID(String adjustmentUserID) {
		this.adjustmentUserID = adjustmentUserID;
	}

	public String getAdjustmentUserID() {
		return adjustmentUserID;
	}

	public void setAdjustmentUserName(String adjustmentUserName) {
		this.adjustmentUserName = adjustmentUserName;
	}

	public String getAdjustmentUserName() {
		return adjustmentUserName;
	}

	public void setAdjustmentDirection(Integer adjustmentDirection) {
		this.adjustmentDirection = adjustmentDirection;
	}

	public Integer getAdjustmentDirection() {
		return adjustmentDirection;
	}

}
