/*
 * MyBatis mapper for payment-way rows: single-row add, update and get on PaymentWay, bulk delete
 * and enable by an ID array, and reads that return PaymentMainBean instead. MyBatis builds the
 * implementation at runtime and matches each method to a mapped statement by name.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway.dao;

import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWay;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PaymentWayDao {

	public void addPaymentWay(PaymentWay paymentWay);

	public void updatePaymentWay(PaymentWay paymentWay);

	public int deletePaymentWay(@Param("ids")String[] ids);

	public int enablePaymentWay(@Param("ids")String[] ids);

	public PaymentWay getPaymentWay(String paymentWayID);

	public List<PaymentWay> listPaymentWay(@Param("query")PaymentWayQuery query);
	
	public PaymentMainBean getPaymentMain(String paymentWayID); 
	
	public List<PaymentMainBean> listPaymentMain(@Param("query")PaymentWayQuery query);
	
}
