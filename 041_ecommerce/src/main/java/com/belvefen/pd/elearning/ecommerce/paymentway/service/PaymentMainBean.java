/*
 * Read model that pairs one payment way with its config items. It holds a private PaymentWay and
 * forwards every field accessor to it, so callers see flat properties while the values are stored
 * in the wrapped object. configItemList is the only state kept on the bean itself.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway.service;

import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItem;

import java.io.Serializable;
import java.util.List;

public class PaymentMainBean implements Serializable {

	private static final long serialVersionUID = 8507420610037296227L;

	/**
	 * Created eagerly so every delegating getter and setter works on a fresh bean; if this were
	 * null, each accessor would throw NullPointerException.
	 */
	private PaymentWay paymentWay = new PaymentWay();

	/**
	 * Stays null until set. The wrapped PaymentWay's own configList is not reachable through this
	 * bean.
	 */
	private List<PaymentConfigItem> configItemList;

	public PaymentMainBean() {
	}

	public PaymentMainBean(PaymentWay paymentMain) {
	}

	public String getPaymentWayCode() {
		return paymentWay.getPaymentWayCode();
	}

	public void setPaymentWayCode(String paymentWayCode) {
		paymentWay.setPaymentWayCode(paymentWayCode);
	}

	public String getPaymentWayName() {
		return paymentWay.getPaymentWayName();
	}

	public void setPaymentWayName(String paymentWayName) {
		paymentWay.setPaymentWayName(paymentWayName);
	}

	public String getPaymentImpl() {
		return paymentWay.getPaymentImpl();
	}

	public void setPaymentImpl(String paymentImpl) {
		paymentWay.setPaymentImpl(paymentImpl);
	}

	public List<PaymentConfigItem> getConfigItemList() {
		return configItemList;
	}

	public void setConfigItemList(List<PaymentConfigItem> configItemList) {
		this.configItemList = configItemList;
	}
	
	public Integer getIsMobilePay() {
		return paymentWay.getIsMobilePay();
	}
	
	public void setPaymentWayID(String paymentWayID) {
		paymentWay.setPaymentWayID(paymentWayID);
	}
	
	public String getPaymentWayID() {
		return paymentWay.getPaymentWayID();
	}
	
	public void setIsMobilePay(Integer isMobilePay) {
		paymentWay.setIsMobilePay(isMobilePay);
	}
	
	public Integer getIsEnable() {
		return paymentWay.getIsEnable();
	}
	
	public void setIsEnable(Integer isEnable) {
		paymentWay.setIsEnable(isEnable);
	}
}
