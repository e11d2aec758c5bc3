/*
 * Cache key, configuration code and enable flags for payment configuration, where 1 means enabled
 * and 2 disabled.
 */
package com.belvefen.pd.elearning.ecommerce.utils;

public class PaymentConfigConstants {
	
	/**
	 * 支付配置缓存
	 */
	public static final String PAYMENT_CONFIG_CACHE_KEY = "_PAYMENT_CONFIG_CACHE_KEY_";
	
	/**
	 * 支付配置项属性配置编码
	 */
	public static final String PAYMENT_CONFIG_CODE = "com.belvefen.pd.elearning.ecommerce";
	
	/**
	 * 是否启用 1启用 2停用
	 */
	public static final Integer IS_ENABLE_YES = 1;
	/**
	 * These are boxed Integer, unlike the int flags with the same values in OrderConstants.
	 */
	public static final Integer IS_ENABLE_NO = 2;

}
