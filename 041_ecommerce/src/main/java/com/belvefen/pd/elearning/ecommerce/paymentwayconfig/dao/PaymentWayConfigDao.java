/*
 * MyBatis mapper for payment way configuration records: insert, update, batch delete by an id
 * array, fetch one by id, and a filtered list. MyBatis builds the implementation of this @Mapper
 * interface at runtime.
 */
package com.belvefen.pd.elearning.ecommerce.paymentwayconfig.dao;

import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfig;
import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfigQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PaymentWayConfigDao {

    void addPaymentWayConfig(PaymentWayConfig paymentWayConfig);

    void updatePaymentWayConfig(PaymentWayConfig paymentWayConfig);

    /**
     * Returns the number of rows removed. The array is exposed to the mapping under the name
     * "ids".
     */
    int deletePaymentWayConfig(@Param("ids") String[] ids);

    PaymentWayConfig getPaymentWayConfig(String paymentWayConfigID);

    List<PaymentWayConfig> listPaymentWayConfig(@Param("query") PaymentWayConfigQuery paymentWayConfigQuery);

}
