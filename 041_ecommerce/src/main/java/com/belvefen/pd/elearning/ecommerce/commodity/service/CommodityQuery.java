package com.belvefen.pd.elearning.ecommerce.commodity.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * <p>通用业务信息：商品信息 查询类</p>
 */
public class CommodityQuery extends  Query<Commodity> {
	private String searchCommodityID;
	private Integer searchCommodityState;

	/**
	 * 设置 查询商品ID
	 * @param searchCommodityID 商品ID
	 */
	public void setSearchCommodityID(String searchCommodityID) {
		this.searchCommodityID = searchCommodityID;
	}

	/**
	 * 获取 商品ID
	 * @return 商品ID
	 */
	public String getSearchCommodityID() {
		return this.searchCommodityID;
	}
	/**
	 * 设置 查询商品状态
	 * @param searchCommodityState 商品状态
	 */
	public void setSearchCommodityState(Integer searchCommodityState) {
		this.searchCommodityState = searchCommodityState;
	}

	/**
	 * 获取 商品状态
	 * @return 商品状态
	 */
	public Integer getSearchCommodityState() {
		return this.searchCommodityState;
	}

}
