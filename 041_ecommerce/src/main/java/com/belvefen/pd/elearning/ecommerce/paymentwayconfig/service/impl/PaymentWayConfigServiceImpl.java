/*
 * Spring service that hands each call straight to the injected MyBatis mapper. It adds no
 * validation, no transformation and no declared transaction of its own, so the mapper's behaviour
 * on null or empty input is exactly what callers get.
 */
package com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.impl;

import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.dao.PaymentWayConfigDao;
import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfig;
import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfigQuery;
import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfigService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentWayConfigServiceImpl implements PaymentWayConfigService {

    /**
     * Spring injects this field when the bean is created. It stays null if the class is built with
     * new outside the container.
     */
    @Autowired
    private PaymentWayConfigDao paymentWayConfigDao;

    @Override
    public void addPaymentWayConfig(PaymentWayConfig paymentWayConfig) {
        paymentWayConfigDao.addPaymentWayConfig(paymentWayConfig);
    }

    @Override
    public void updatePaymentWayConfig(PaymentWayConfig paymentWayConfig) {
        paymentWayConfigDao.updatePaymentWayConfig(paymentWayConfig);
    }

    @Override
    public void deletePaymentWayConfig(String[] ids) {
        // The row count returned by the mapper is discarded, so deleting ids that match nothing
        // completes silently.
        paymentWayConfigDao.deletePaymentWayConfig(ids);
    }

    @Override
    public PaymentWayConfig getPaymentWayConfig(String paymentWayConfigID) {
        // Returns whatever the mapper yields, which for a single-row select with no match is null.
        return paymentWayConfigDao.getPaymentWayConfig(paymentWayConfigID);
    }

    @Override
    public List<PaymentWayConfig> listPaymentWayConfig(PaymentWayConfigQuery paymentWayConfigQuery) {
        // The list is returned unchanged. The controller then stores it back into the same query
        // object.
        return paymentWayConfigDao.listPaymentWayConfig(paymentWayConfigQuery);
    }

}
