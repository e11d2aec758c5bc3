/*
 * Contract for payment providers: building request parameters for an order, checking an
 * asynchronous result callback, and setting up WeChat QR-code and in-app payment from a
 * PaymentOrderBean. DefaultPayServiceImpl supplies plain defaults that provider classes override.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.service;

import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

public interface IPayService {

    /**
     * 获取请求支付的参数
     */
    public String getPayParameter(String orderId);

    /**
     * 支付结果通用通知(异步)-服务方安全校验
     */
    public boolean validationCallbackSecurity(HttpServletRequest request);


    //===============================================
    //              微信支付
    //===============================================
    /**
     * 获取微信扫码支付的URL
     * @param orderBean
     * @return
     */
    public String wechatPayQRCode(PaymentOrderBean orderBean);
    /**
     * 获取微信app支付参数
     * @param orderBean
     * @return
     */
    public JSONObject wechatPayAPP(PaymentOrderBean orderBean);
}
