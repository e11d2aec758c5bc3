/*
 * Carries the filter values for listing orders by extending the shared Query type with search
 * fields that mirror Order fields such as orderNumber, orderState and buyUserID.
 * OrderDao.listOrder receives the whole object under the parameter name query, so the mapper reads
 * these through their getters. Nothing here combines, checks or defaults the filters.
 */
package com.belvefen.pd.elearning.ecommerce.order.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * The type parameter is only passed up to Query, and no field here uses it.
 */
public class OrderQuery<T> extends Query<T>{
	
	/** 订单号 */
	private String searchOrderNumber;
	
	/** 订单状态 */
	private Integer searchOrderState;
	
	/** 支付方式 */
	private String searchPayWay;
	
	/** 支付账号 */
	private String searchPayAccount;
	
	/** 支付渠道 */
	private String searchPayChannel;
	
	/** 是否需要开票 */
	private Integer searchNeedInvoice;
	
	/** 购买者ID */
	private String searchBuyUserID;
	
	/** 支付者ID */
	private String searchPayUserID;
	
	/** 创建者 */
	private String searchCreateUser;
	
	/** 是否有效 */
	private Integer searchIsEnable;
	
	/** 删除者ID */
	private String searchDelUserID;

	/**
	 * Each search field starts null and changes only through its setter, so a filter that is never
	 * set stays null.
	 */
	public void setSearchOrderNumber(String searchOrderNumber){
		this.searchOrderNumber = searchOrderNumber;
	}

	public String getSearchOrderNumber(){
		return searchOrderNumber;
	}

	/**
	 * searchOrderState, searchNeedInvoice and searchIsEnable are Integer, matching the types of
	 * the Order fields they mirror.
	 */
	public void setSearchOrderState(Integer searchOrderState){
		this.searchOrderState = searchOrderState;
	}

	public Integer getSearchOrderState(){
		return searchOrderState;
	}

	public void setSearchPayWay(String searchPayWay){
		this.searchPayWay = searchPayWay;
	}

	public String getSearchPayWay(){
		return searchPayWay;
	}

	public void setSearchPayAccount(String searchPayAccount){
		this.searchPayAccount = searchPayAccount;
	}

	public String getSearchPayAccount(){
		return searchPayAccount;
	}

	public void setSearchPayChannel(String searchPayChannel){
		this.searchPayChannel = searchPayChannel;
	}

	public String getSearchPayChannel(){
		return searchPayChannel;
	}

	public void setSearchNeedInvoice(Integer searchNeedInvoice){
		this.searchNeedInvoice = searchNeedInvoice;
	}

	public Integer getSearchNeedInvoice(){
		return searchNeedInvoice;
	}

	public void setSearchBuyUserID(String searchBuyUserID){
		this.searchBuyUserID = searchBuyUserID;
	}

	public String getSearchBuyUserID(){
		return searchBuyUserID;
	}

	public void setSearchPayUserID(String searchPayUserID){
		this.searchPayUserID = searchPayUserID;
	}

	public String getSearchPayUserID(){
		return searchPayUserID;
	}

	public void setSearchCreateUser(String searchCreateUser){
		this.searchCreateUser = searchCreateUser;
	}

	public String getSearchCreateUser(){
		return searchCreateUser;
	}

	public void setSearchIsEnable(Integer searchIsEnable){
		this.searchIsEnable = searchIsEnable;
	}

	public Integer getSearchIsEnable(){
		return searchIsEnable;
	}

	public void setSearchDelUserID(String searchDelUserID){
		this.searchDelUserID = searchDelUserID;
	}

	public String getSearchDelUserID(){
		return searchDelUserID;
	}
	
}
