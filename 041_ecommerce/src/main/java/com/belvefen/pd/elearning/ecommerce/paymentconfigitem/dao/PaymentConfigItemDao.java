/*
 * MyBatis mapper for payment config items. It covers single-row add, update and lookup, deletion
 * by an array of IDs, and a filtered list. It also has a bulk insert and a bulk delete keyed by
 * payment way. The @Param names are how the mapped SQL refers to each argument.
 */
package com.belvefen.pd.elearning.ecommerce.paymentconfigitem.dao;

import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItem;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItemQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PaymentConfigItemDao {

	public void addPaymentConfigItem(PaymentConfigItem paymentConfigItem);

	public void updatePaymentConfigItem(PaymentConfigItem paymentConfigItem);

	/**
	 * Returns the number of rows removed.
	 */
	public int deletePaymentConfigItem(@Param("ids") String[] ids);

	public PaymentConfigItem getPaymentConfigItem(String paymentConfigItemID);

	public List<PaymentConfigItem> listPaymentConfigItem(@Param("query")PaymentConfigItemQuery query);

	/**
	 * Every item in configList is inserted under mainId as its payment way; the service calls this
	 * right after deleteConfigItemByWayID to swap in a new item set.
	 */
	public void addConfigItemList(@Param("configList")List<PaymentConfigItem>configList,@Param("mainId") String mainId);

	int deleteConfigItemByWayID(@Param("id") String id);
}
