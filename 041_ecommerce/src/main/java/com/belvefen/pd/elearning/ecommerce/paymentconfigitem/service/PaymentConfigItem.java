/*
 * Serializable data holder for one payment parameter config item: its name, code, description,
 * value, sort order and the ID of the payment way it belongs to, each with a plain getter and
 * setter.
 */
package com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service;

import java.io.Serializable;

public class PaymentConfigItem implements Serializable{
	/**
	 * A fixed version ID keeps serialized instances readable across recompiles as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -3783938047208399840L;
	
	/*系统支付参数配置项ID*/
	private String configItemID;

	/*配置项名称*/
	private String configItemName;

	/*配置项编码*/
	private String configItemCode;

	/*配置项描述*/
	private String configItemDesc;

	/*配置项值*/
	private String configItemValue;

	/*配置项排序*/
	private Integer configItemOrder;

	/*支付方式主键*/
	private String paymentWayID;


	public void setConfigItemID(String configItemID){
		this.configItemID = configItemID;
   	}

	public String getConfigItemID(){
		return configItemID;
	}

	public void setConfigItemName(String configItemName){
		this.configItemName = configItemName;
   	}

	public String getConfigItemName(){
		return configItemName;
	}

	public void setConfigItemCode(String configItemCode){
		this.configItemCode = configItemCode;
   	}

	public String getConfigItemCode(){
		return configItemCode;
	}

	public void setConfigItemDesc(String configItemDesc){
		this.configItemDesc = configItemDesc;
   	}

	public String getConfigItemDesc(){
		return configItemDesc;
	}

	public void setConfigItemValue(String configItemValue){
		this.configItemValue = configItemValue;
   	}

	public String getConfigItemValue(){
		return configItemValue;
	}

	/**
	 * Integer rather than int, so an order that was never set stays null instead of becoming zero.
	 */
	public void setConfigItemOrder(Integer configItemOrder){
		this.configItemOrder = configItemOrder;
   	}

	public Integer getConfigItemOrder(){
		return configItemOrder;
	}

	/**
	 * Links the item to its payment way; the bulk insert path supplies the way ID separately as
	 * mainId, so this field can be empty on items sent in a batch.
	 */
	public void setPaymentWayID(String paymentWayID){
		this.paymentWayID = paymentWayID;
   	}

	public String getPaymentWayID(){
		return paymentWayID;
	}

}
