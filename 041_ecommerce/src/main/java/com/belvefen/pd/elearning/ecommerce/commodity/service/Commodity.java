package com.belvefen.pd.elearning.ecommerce.commodity.service;

/**
 * <p>通用业务信息：商品信息  表数据库对象</p>
 */
public class Commodity  {
	private String commodityID; // 商品ID
	private String commodityName; // 商品名称
	private String commodityCode; // 商品编码
	private Double commodityPrice; // 商品价格
	private Integer commodityState; // 商品状态

	/**
	 * 设置 商品ID
	 * @param commodityID 商品ID 主键
	 */ 
	public void setCommodityID(String commodityID){
		this.commodityID = commodityID;
	}

	/**
	 * 获取 商品ID
	 * @return 商品ID 主键
	 */ 
	public String getCommodityID(){
		return this.commodityID;
	}
	/**
	 * 设置 商品名称
	 * @param commodityName 商品名称
	 */ 
	public void setCommodityName(String commodityName){
		this.commodityName = commodityName;
	}

	/**
	 * 获取 商品名称
	 * @return 商品名称
	 */ 
	public String getCommodityName(){
		return this.commodityName;
	}
	/**
	 * 设置 商品编码
	 * @param commodityCode 商品编码
	 */ 
	public void setCommodityCode(String commodityCode){
		this.commodityCode = commodityCode;
	}

	/**
	 * 获取 商品编码
	 * @return 商品编码
	 */ 
	public String getCommodityCode(){
		return this.commodityCode;
	}
	/**
	 * 设置 商品价格
	 * @param commodityPrice 商品价格
	 */ 
	public void setCommodityPrice(Double commodityPrice){
		this.commodityPrice = commodityPrice;
	}

	/**
	 * 获取 商品价格
	 * @return 商品价格
	 */ 
	public Double getCommodityPrice(){
		return this.commodityPrice;
	}
	/**
	 * 设置 商品状态
	 * @param commodityState 商品状态
	 */ 
	public void setCommodityState(Integer commodityState){
		this.commodityState = commodityState;
	}

	/**
	 * 获取 商品状态
	 * @return 商品状态
	 */ 
	public Integer getCommodityState(){
		return this.commodityState;
	}
	
}
