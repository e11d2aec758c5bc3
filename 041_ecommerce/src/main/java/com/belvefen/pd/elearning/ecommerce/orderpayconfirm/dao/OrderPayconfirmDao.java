/*
 * Declares the MyBatis mapper for order payment confirmation records; MyBatis generates its
 * implementation from the mapped statements.
 */
package com.belvefen.pd.elearning.ecommerce.orderpayconfirm.dao;

import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.OrderPayconfirm;
import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.OrderPayconfirmQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * OrderPayconfirm Dao
 *
 */
@Mapper
public interface OrderPayconfirmDao {
		
	public void addOrderPayconfirm(OrderPayconfirm orderPayconfirm);	
	
	public void updateOrderPayconfirm(OrderPayconfirm orderPayconfirm);	
	
	public int deleteOrderPayconfirm(@Param("ids")String[] ids);
	
	public OrderPayconfirm getOrderPayconfirm(String orderPayconfirmID);
	
	public List<OrderPayconfirm> listOrderPayconfirm(@Param("query")OrderPayconfirmQuery query);	
	
}
