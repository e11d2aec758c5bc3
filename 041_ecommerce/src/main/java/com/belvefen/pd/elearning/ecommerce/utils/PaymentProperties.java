/*
 * Spring bean bound from configuration under the payment prefix, holding the payment domain, an
 * Alipay refund notify URL and two service addresses. Spring Boot fills each field through its
 * setter by relaxed binding, so payment.plugins-payment-domain sets pluginsPaymentDomain. A key
 * missing from the configuration leaves its field null. PaymentUtils reads these values by looking
 * the bean up.
 */
package com.belvefen.pd.elearning.ecommerce.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "payment")
public class PaymentProperties {
	
	private String pluginsPaymentDomain;
	
	private String pluginsPaymentAlipayRefundFastNotifyUrl;
	
	private String pluginsPaymentOrderservice;
	private String pluginsPaymentRefundOrderservice;

	public String getPluginsPaymentDomain() {
		return pluginsPaymentDomain;
	}

	/**
	 * Binding goes through the setters, so removing one leaves that property unset.
	 */
	public void setPluginsPaymentDomain(String pluginsPaymentDomain) {
		this.pluginsPaymentDomain = pluginsPaymentDomain;
	}

	public String getPluginsPaymentAlipayRefundFastNotifyUrl() {
		return pluginsPaymentAlipayRefundFastNotifyUrl;
	}

	public void setPluginsPaymentAlipayRefundFastNotifyUrl(String pluginsPaymentAlipayRefundFastNotifyUrl) {
		this.pluginsPaymentAlipayRefundFastNotifyUrl = pluginsPaymentAlipayRefundFastNotifyUrl;
	}

	public String getPluginsPaymentOrderservice() {
		return pluginsPaymentOrderservice;
	}

	public void setPluginsPaymentOrderservice(String pluginsPaymentOrderservice) {
		this.pluginsPaymentOrderservice = pluginsPaymentOrderservice;
	}

	public String getPluginsPaymentRefundOrderservice() {
		return pluginsPaymentRefundOrderservice;
	}

	public void setPluginsPaymentRefundOrderservice(String pluginsPaymentRefundOrderservice) {
		this.pluginsPaymentRefundOrderservice = pluginsPaymentRefundOrderservice;
	}
	
	
	

}
