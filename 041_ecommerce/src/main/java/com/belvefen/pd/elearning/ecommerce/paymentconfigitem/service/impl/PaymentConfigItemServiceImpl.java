/*
 * Config item service that hands each call straight to the mapper. The one method with its own
 * logic is addOrUpdateInfo. It replaces the whole item set of a payment way in two steps: first it
 * deletes every row under the way ID, then it inserts the submitted list under that same ID.
 */
package com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.impl;

import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.dao.PaymentConfigItemDao;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItem;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItemQuery;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItemService;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentConfigItemServiceImpl implements PaymentConfigItemService {

	@Autowired
	private PaymentConfigItemDao paymentConfigItemDao;

	@Override
	public void addPaymentConfigItem(PaymentConfigItem paymentConfigItem) {
		paymentConfigItemDao.addPaymentConfigItem(paymentConfigItem);
	}

	@Override
	public void addOrUpdateInfo(PaymentMainBean paymentMain) {
		// replaces all config items of the payment way with the submitted ones
		if (!paymentMain.getConfigItemList().isEmpty()){
			// The delete must run before the insert, or the new rows would be wiped too. When the
			// list is empty, both steps are skipped, so sending no items leaves the existing ones
			// in place instead of clearing them. A null list throws NullPointerException at the
			// isEmpty check.
			paymentConfigItemDao.deleteConfigItemByWayID(paymentMain.getPaymentWayID());
			// Example: way W has rows X and Y and the request sends A and B; X and Y are deleted,
			// then A and B are inserted with W as their way ID.
			paymentConfigItemDao.addConfigItemList(paymentMain.getConfigItemList(),paymentMain.getPaymentWayID());
		}

	}

	@Override
	public void updatePaymentConfigItem(PaymentConfigItem paymentConfigItem) {
		paymentConfigItemDao.updatePaymentConfigItem(paymentConfigItem);
	}

	@Override
	public void deletePaymentConfigItem(String[] paymentConfigItemID) {
		paymentConfigItemDao.deletePaymentConfigItem(paymentConfigItemID);
	}

	@Override
	public PaymentConfigItem getPaymentConfigItem(String paymentConfigItemID) {
		return paymentConfigItemDao.getPaymentConfigItem(paymentConfigItemID);
	}

	@Override
	public List<PaymentConfigItem> listPaymentConfigItem(PaymentConfigItemQuery query) {
		return paymentConfigItemDao.listPaymentConfigItem(query);
	}
}
