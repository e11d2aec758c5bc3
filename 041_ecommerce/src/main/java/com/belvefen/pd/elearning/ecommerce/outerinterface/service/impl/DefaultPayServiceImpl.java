/*
 * Base payment service that gives fixed default results for the IPayService methods. It also has
 * protected helpers that subclasses such as WeChatPayApp use to load orders and read payment-way
 * settings. Order data comes from an IOrderService bean whose name is read from PaymentUtils and
 * looked up in the Spring context on each call. Settings come from the payment-config cache, which
 * must already be built for these lookups to find anything.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.ecommerce.order.service.IOrderService;
import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.IOuterPaymentConfigCacheService;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.IPayService;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;
import com.belvefen.pd.elearning.ecommerce.utils.PaymentUtils;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class DefaultPayServiceImpl implements IPayService {


    @Autowired
    @Qualifier("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.OuterPaymentConfigCacheServiceImpl")
    private IOuterPaymentConfigCacheService cacheService;

    /**
     * 获取请求支付的参数
     *
     * @param orderId
     */
    @Override
    public String getPayParameter(String orderId) {
        return "";
    }

    /**
     * 支付结果通用通知(异步)-服务方安全校验
     *
     * @param request
     */
    @Override
    public boolean validationCallbackSecurity(HttpServletRequest request) {
        return true;
    }

    //===============================================
    //              微信支付
    //===============================================

    @Override
    public String wechatPayQRCode(PaymentOrderBean orderBean) {
        return null;
    }

    @Override
    public JSONObject wechatPayAPP(PaymentOrderBean orderBean) {
        return null;
    }

    protected PaymentOrderBean getOrderBean(String orderId) {
        // The order service is resolved by name at call time, so which IOrderService answers
        // depends on the name PaymentUtils returns, not on an injected field.
        String orderServiceStr = PaymentUtils.getPluginsPaymentOrderservice();
        IOrderService orderService = (IOrderService) SpringBeanUtils.getBean(orderServiceStr);
        return orderService.getOrderInfo(orderId);
    }

    protected PaymentOrderBean getOrderBeanByOrderNumber(String outTradeNo) {
        String orderServiceStr = PaymentUtils.getPluginsPaymentOrderservice();
        IOrderService orderService = (IOrderService) SpringBeanUtils.getBean(orderServiceStr);
        return orderService.getOrderInfoByOrderNumber(outTradeNo);
    }

    protected PaymentMainBean getPaymentConfig(String paymentWayCode) {
        return cacheService.getPaymentConfig(paymentWayCode);
    }

    protected String getConfigValue(String paymentWayCode, String itemCode) {
        return cacheService.getPaymentConfigItemValue(paymentWayCode, itemCode);
    }

}
