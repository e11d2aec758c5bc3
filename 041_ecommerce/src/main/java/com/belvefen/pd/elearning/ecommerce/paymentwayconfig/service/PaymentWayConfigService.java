/*
 * Service contract for payment way configuration CRUD. Unlike the mapper, delete returns nothing,
 * so callers cannot learn how many rows were removed.
 */
package com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service;

import java.util.List;

public interface PaymentWayConfigService {

    void addPaymentWayConfig(PaymentWayConfig paymentWayConfig);

    void updatePaymentWayConfig(PaymentWayConfig paymentWayConfig);

    void deletePaymentWayConfig(String[] ids);

    PaymentWayConfig getPaymentWayConfig(String paymentWayConfigID);

    List<PaymentWayConfig> listPaymentWayConfig(PaymentWayConfigQuery paymentWayConfigQuery);

}
