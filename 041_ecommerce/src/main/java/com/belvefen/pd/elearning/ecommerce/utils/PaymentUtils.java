/*
 * Static access to the payment properties for code that has no injected bean: each method fetches
 * the PaymentProperties bean through SpringBeanUtils on every call and returns one of its fields.
 * Because the lookup repeats per call, the result always reflects the bean's current value, and
 * each call depends on the bean being available at that moment.
 */
package com.belvefen.pd.elearning.ecommerce.utils;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;

public class PaymentUtils {

	/**
	 *
	 * @return 支付宝退款异步通知页面路径
	 */
	public static String getPluginsPaymentAlipayRefundFastNotifyUrl() {
		PaymentProperties properties = SpringBeanUtils.getBean(PaymentProperties.class);
		// Null when the property is not configured.
		String pluginSimpleNode = properties.getPluginsPaymentAlipayRefundFastNotifyUrl();
		return pluginSimpleNode;
	}

	/**
	 *
	 * @return 支付申请服务发布地址
	 */
	public static String getPluginsPaymentOrderservice() {
		PaymentProperties properties = SpringBeanUtils.getBean(PaymentProperties.class);
		String payApplyService = properties.getPluginsPaymentOrderservice();
		return payApplyService;
	}

	/**
	 *
	 * @return 退款申请服务发布地址
	 */
	public static String getPluginsPaymentRefundOrderservice() {
		PaymentProperties properties = SpringBeanUtils.getBean(PaymentProperties.class);
		String refundService = properties.getPluginsPaymentRefundOrderservice();
		return refundService;
	}



	/**
	 * @return 获取域名路径
	 */

	public static String getPluginsPaymentDomain() {
		PaymentProperties properties = SpringBeanUtils.getBean(PaymentProperties.class);
		return properties.getPluginsPaymentDomain();
	}
}
