/*
 * Service contract for payment config items: single-item add, update, delete and lookup, a
 * filtered list, and addOrUpdateInfo, which takes a PaymentMainBean carrying a payment way ID and
 * its item list.
 */
package com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service;

import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;

import java.util.List;

public interface PaymentConfigItemService {

	public void addPaymentConfigItem(PaymentConfigItem paymentConfigItem);

	public void addOrUpdateInfo(PaymentMainBean paymentMain);

	public void updatePaymentConfigItem(PaymentConfigItem paymentConfigItem);

	public void deletePaymentConfigItem(String[] paymentConfigItemID);

	public PaymentConfigItem getPaymentConfigItem(String paymentConfigItemID);

	public List<PaymentConfigItem> listPaymentConfigItem(PaymentConfigItemQuery query);

}
