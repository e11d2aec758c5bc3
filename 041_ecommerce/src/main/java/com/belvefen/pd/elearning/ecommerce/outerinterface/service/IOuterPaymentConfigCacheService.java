package com.belvefen.pd.elearning.ecommerce.outerinterface.service;

import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;

public interface IOuterPaymentConfigCacheService {
	
	/**
	 * 创建缓存
	 */
	void buildCache();
	
	/**
	 * 获取配置信息
	 * @param paymentWayCode
	 * @return
	 */
	PaymentMainBean getPaymentConfig(String paymentWayCode);
	
	/**
	 * 缓存更新
	 * @param paymentConfigBean
	 */
	void modifyPaymentConfig(PaymentMainBean paymentConfigBean);
	
	/**
	 * 获取配置信息项值
	 * @param paymentWayCode
	 * @param itemCode
	 * @return
	 */
	String getPaymentConfigItemValue(String paymentWayCode,String itemCode);

}
