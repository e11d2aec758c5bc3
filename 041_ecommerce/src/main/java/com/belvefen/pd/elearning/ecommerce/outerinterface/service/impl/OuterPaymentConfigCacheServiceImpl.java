/*
 * Keeps enabled payment ways in the shared CacheHolder under one key, as a map from payment-way
 * code to PaymentMainBean. buildCache replaces the whole map, and the other methods read it or
 * patch it in place. Reads and modifyPaymentConfig assume buildCache has already stored that map
 * under the key.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.IOuterPaymentConfigCacheService;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItem;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayQuery;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayService;
import com.belvefen.pd.elearning.ecommerce.utils.PaymentConfigConstants;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.OuterPaymentConfigCacheServiceImpl")
public class OuterPaymentConfigCacheServiceImpl implements IOuterPaymentConfigCacheService {

	@Autowired
	private PaymentWayService paymentWayService;

	@Override
	public void buildCache() {

		PaymentWayQuery query = new PaymentWayQuery<PaymentMainBean>();
		query.setPageSize(-1);
		query.setQueryIsEnable(PaymentConfigConstants.IS_ENABLE_YES);
		List<PaymentMainBean> mainList = paymentWayService.listPaymentMain(query);
		// The old entry is removed before rebuilding. If no enabled way remains, no map is stored
		// at all, and later reads find nothing under the key.
		CacheHolder.remove("_PAYMENT_CONFIG_CACHE_KEY_");
		if (!mainList.isEmpty()) {
			Map<String, PaymentMainBean> paymentConfigMap = new LinkedHashMap<String, PaymentMainBean>();
			for (PaymentMainBean bean : mainList) {
				// Codes act as keys. If two enabled beans share a code, the later one in the list
				// replaces the earlier, and LinkedHashMap keeps list order for the rest.
				paymentConfigMap.put(bean.getPaymentWayCode(), bean);
			}
			CacheHolder.put("_PAYMENT_CONFIG_CACHE_KEY_", paymentConfigMap);
		}
	}

	@Override
	public PaymentMainBean getPaymentConfig(String paymentWayCode) {
		Map<String, PaymentMainBean> paymentConfigMap = (Map<String, PaymentMainBean>) CacheHolder
				.get("_PAYMENT_CONFIG_CACHE_KEY_");
		return paymentConfigMap.get(paymentWayCode);
	}

	@Override
	public void modifyPaymentConfig(PaymentMainBean paymentConfigBean) {
		if (paymentConfigBean != null) {
			Map<String, PaymentMainBean> paymentConfigMap = (Map<String, PaymentMainBean>) CacheHolder
					.get("_PAYMENT_CONFIG_CACHE_KEY_");

			// A bean whose code is not yet cached is added. One with an existing code replaces the
			// old entry.
			paymentConfigMap.put(paymentConfigBean.getPaymentWayCode(), paymentConfigBean);
		}
	}

	@Override
	public String getPaymentConfigItemValue(String paymentWayCode, String itemCode) {
		// Scans the way's config items in order and returns the value of the first item whose code
		// equals itemCode. An unknown way, a way with no item list, or no matching item each yield
		// an empty string.
		PaymentMainBean paymentConfig = getPaymentConfig(paymentWayCode);
		if (paymentConfig != null && paymentConfig.getConfigItemList() != null) {
			for (PaymentConfigItem configItem : paymentConfig.getConfigItemList()) {
				if (configItem.getConfigItemCode().equals(itemCode)) {
					return configItem.getConfigItemValue();
				}
			}
		}
		return "";
	}

}
