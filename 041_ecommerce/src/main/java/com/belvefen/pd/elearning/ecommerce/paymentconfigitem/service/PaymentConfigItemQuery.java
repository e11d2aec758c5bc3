/*
 * List criteria for config items, adding an optional payment way ID filter to the fields inherited
 * from Query.
 */
package com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service;

import com.belvefen.kcloud.core.service.Query;

public class PaymentConfigItemQuery extends Query<PaymentConfigItem>{
	private String queryPaymentWayID;

	public String getQueryPaymentWayID() {
		return queryPaymentWayID;
	}

	public void setQueryPaymentWayID(String queryPaymentWayID) {
		this.queryPaymentWayID = queryPaymentWayID;
	}
}
