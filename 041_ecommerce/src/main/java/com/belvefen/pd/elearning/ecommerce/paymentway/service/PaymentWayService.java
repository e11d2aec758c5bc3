/*
 * Service contract for payment ways, mirroring PaymentWayDao method by method. Delete and enable
 * return nothing here, so callers cannot see how many rows changed.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway.service;

import java.util.List;

public interface PaymentWayService {

	public void addPaymentWay(PaymentWay paymentWay);

	public void updatePaymentWay(PaymentWay paymentWay);

	public void deletePaymentWay(String[] ids);

	public PaymentWay getPaymentWay(String paymentWayID);

	public List<PaymentWay> listPaymentWay(PaymentWayQuery query);
	
	public PaymentMainBean getPaymentMain(String paymentWayID);

	public List<PaymentMainBean> listPaymentMain(PaymentWayQuery query);
	
	public void enablePaymentWay(String[] ids);
}
