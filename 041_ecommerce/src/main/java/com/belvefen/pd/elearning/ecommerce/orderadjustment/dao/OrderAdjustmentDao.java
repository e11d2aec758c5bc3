/*
 * MyBatis mapper for order adjustment records, called only by the service implementation, which
 * passes its arguments through unchanged. The @Param names "ids" and "query" are the names the
 * mapping statements use for those arguments. The int returned by the delete is MyBatis's
 * affected-row count.
 */
package com.belvefen.pd.elearning.ecommerce.orderadjustment.dao;

import com.belvefen.pd.elearning.ecommerce.orderadjustment.service.OrderAdjustment;
import com.belvefen.pd.elearning.ecommerce.orderadjustment.service.OrderAdjustmentQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderAdjustmentDao {
	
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
	public int deleteOrderAdjustment(@Param("ids")String[] ids);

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
	public List<OrderAdjustment> listOrderAdjustment(@Param("query")OrderAdjustmentQuery query);
	
}
