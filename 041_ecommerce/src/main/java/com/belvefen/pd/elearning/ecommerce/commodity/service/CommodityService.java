package com.belvefen.pd.elearning.ecommerce.commodity.service;

import java.util.List;

/**
 * <p>商品信息Service<p>
 */
public interface CommodityService {

	/*
	 * 添加商品信息
	 * @param commodity 待添加的对象
	 */
	void addCommodity(Commodity commodity);

	/*
	 * 更新商品信息
	 * @param commodity 待更新的对象
	 */
	void updateCommodity(Commodity commodity);

	/*
	 * 删除商品信息
	 * @param ids 待删除对象主键
	 */
	void deleteCommodity(String[] ids);

	/*
	 * 获取商品信息
	 * @param commodityID 待获取的对象的主键
	 * @return 获取的对象
	 */
	Commodity getCommodity(String commodityID);

	/*
	 * 分页查询商品信息
	 * @param query 分页和条件对象
	 * @return 查询结果列表
	 */
	List<Commodity> listCommodity(CommodityQuery query);

}
