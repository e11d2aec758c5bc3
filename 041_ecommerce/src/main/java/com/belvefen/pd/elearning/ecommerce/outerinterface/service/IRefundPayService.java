package com.belvefen.pd.elearning.ecommerce.outerinterface.service;

import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;

/**
 * 描述：退款
 * */
public interface IRefundPayService {
    /**
     * 根据订单号查询订单基本信息和支付信息
     */
    public PaymentOrderBean queryRefundPayInfo(String orderNumber);

    /**
     * 更新退款处理状态
     * @param orderNumber
     * @param status-退款状态
     */
    public boolean updateRefundPayStatus(String orderNumber,Integer status);
}
