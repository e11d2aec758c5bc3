package com.belvefen.pd.elearning.ecommerce.orderadjustment.service;

import java.util.List;

public interface OrderAdjustmentService {
	
	/**
	 * 添加管理员调整记录
	 * 
	 * @param orderAdjustment
	 */
	public void addOrderAdjustment(OrderAdjustment orderAdjustment);

	/**
	 * 更新管理员调整记录
	 * 
	 * @param orderAdjustment
	 */
	public void updateOrderAdjustment(OrderAdjustment orderAdjustment);

	/**
	 * 删除管理员调整记录
	 * 
	 * @param ids
	 */
	public void deleteOrderAdjustment(String[] ids);

	/**
	 * 获取管理员调整记录
	 * 
	 * @param adjustmentID
	 * @return
	 */
	public OrderAdjustment getOrderAdjustment(String adjustmentID);
	
	/**
	 * 获取管理员调整记录列表
	 * 
	 * @param query
	 * @return
	 */
	public List<OrderAdjustment> listOrderAdjustment(OrderAdjustmentQuery query);
	
}
