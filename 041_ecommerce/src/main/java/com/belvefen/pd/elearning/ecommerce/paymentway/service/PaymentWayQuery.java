/*
 * Listing criteria for payment ways: the generic Query base also receives the result list via
 * setResultList. This subclass adds a way-code filter and an enable filter, which the mapper
 * reaches through the @Param name query.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway.service;

import com.belvefen.kcloud.core.service.Query;

public class PaymentWayQuery<T> extends Query<T>  {

	private String queryPaymentWayCode;
	private Integer queryIsEnable;

	public String getQueryPaymentWayCode() {
		return queryPaymentWayCode;
	}

	public void setQueryPaymentWayCode(String queryPaymentWayCode) {
		this.queryPaymentWayCode = queryPaymentWayCode;
	}

	public Integer getQueryIsEnable() {
		return queryIsEnable;
	}

	public void setQueryIsEnable(Integer queryIsEnable) {
		this.queryIsEnable = queryIsEnable;
	}
}
