/*
 * Serializable entity for one payment way: ID, code, display name, mobile-pay flag, implementation
 * name, enable flag and a list of PaymentWayConfig. Controllers bind it from request parameters,
 * the mapper reads and writes it, and PaymentMainBean wraps it.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway.service;

import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfig;

import java.io.Serializable;
import java.util.List;

public class PaymentWay implements Serializable {

	private static final long serialVersionUID = 203760648015802308L;
	
	private String paymentWayID;
	private String paymentWayCode;
	private String paymentWayName;
	/**
	 * isMobilePay and isEnable are Integer rather than int, so an unset value stays null instead
	 * of 0. The service passes such nulls to the mapper unchanged.
	 */
	private Integer isMobilePay;
	private String paymentImpl;
	private Integer isEnable;
	
	/**
	 * The accessors store and return this list reference itself, with no copy, so changes through
	 * either side are shared.
	 */
	private List<PaymentWayConfig> configList;
	
	public Integer getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	public void setPaymentWayID(String paymentWayID) {
		this.paymentWayID = paymentWayID;
	}
	
	public String getPaymentWayID() {
		return this.paymentWayID;
	}
	
	public void setPaymentWayCode(String paymentWayCode) {
		this.paymentWayCode = paymentWayCode;
	}
	
	public String getPaymentWayCode() {
		return this.paymentWayCode;
	}
	public void setPaymentWayName(String paymentWayName) {
		this.paymentWayName = paymentWayName;
	}
	
	public String getPaymentWayName() {
		return this.paymentWayName;
	}
	public void setIsMobilePay(Integer isMobilePay) {
		this.isMobilePay = isMobilePay;
	}
	
	public Integer getIsMobilePay() {
		return this.isMobilePay;
	}
	public void setPaymentImpl(String paymentImpl) {
		this.paymentImpl = paymentImpl;
	}
	
	public String getPaymentImpl() {
		return this.paymentImpl;
	}

	public List<PaymentWayConfig> getConfigList() {
		return configList;
	}

	public void setConfigList(List<PaymentWayConfig> configList) {
		this.configList = configList;
	}


}
