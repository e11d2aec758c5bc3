/*
 * Spring service that implements PaymentWayService by forwarding each call straight to the
 * injected MyBatis mapper. It adds no validation, caching or transaction handling, so what happens
 * on null IDs or empty arrays depends entirely on the mapped SQL.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway.service.impl;

import com.belvefen.pd.elearning.ecommerce.paymentway.dao.PaymentWayDao;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWay;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayQuery;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentWayServiceImpl implements PaymentWayService {

	/**
	 * Field injection: a PaymentWayDao bean must exist in the context or startup fails.
	 */
	@Autowired
	private PaymentWayDao paymentWayDao;

	@Override
	public void addPaymentWay(PaymentWay paymentWay) {
		paymentWayDao.addPaymentWay(paymentWay);
	}

	@Override
	public void updatePaymentWay(PaymentWay paymentWay) {
		paymentWayDao.updatePaymentWay(paymentWay);
	}

	@Override
	public void deletePaymentWay(String[] ids) {
		// The mapper's row count is dropped here, matching the void interface.
		paymentWayDao.deletePaymentWay(ids);
	}

	@Override
	public PaymentWay getPaymentWay(String paymentWayID) {
		return paymentWayDao.getPaymentWay(paymentWayID);
	}

	@Override
	public List<PaymentWay> listPaymentWay(PaymentWayQuery query) {
		return paymentWayDao.listPaymentWay(query);
	}

	@Override
	public PaymentMainBean getPaymentMain(String paymentWayID) {
		return paymentWayDao.getPaymentMain(paymentWayID);
	}

	@Override
	public List<PaymentMainBean> listPaymentMain(PaymentWayQuery query) {
		return paymentWayDao.listPaymentMain(query);
	}

	@Override
	public void enablePaymentWay(String[] ids) {
		// This method does not touch the payment-config cache; the workbench controller rebuilds
		// it after calling here.
		paymentWayDao.enablePaymentWay(ids);
	}
}
