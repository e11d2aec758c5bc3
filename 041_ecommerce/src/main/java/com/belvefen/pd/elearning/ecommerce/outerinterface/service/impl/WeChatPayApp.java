/*
 * Builds WeChat in-app payment parameters for an order. It reads the appid, mch_id and key items
 * of the wechat_app payment way from the config cache and reloads the order through the configured
 * order service. It then signs a unified-order request, posts it to WeChat, and on success signs a
 * second parameter set for the mobile app to pass to the WeChat SDK. On every failure path it logs
 * and returns the JSONObject created at the start, still empty, instead of throwing.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl;

import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.HttpTool;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.MD5;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.WeChatUtils;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.XMLUtil;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItem;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;
import com.belvefen.pd.elearning.ecommerce.utils.PaymentUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.WeChatPayApp")
public class WeChatPayApp extends DefaultPayServiceImpl {

    Log logger = LogFactory.getLog(getClass());

    @Override
    public JSONObject wechatPayAPP(PaymentOrderBean orderBean) {
        JSONObject doStrParse = new JSONObject();
        try {
            String appid = "";
            String mch_id = "";
            String key = "";
            String sign = "";
            String nonce_str = WeChatUtils.getRandomString(32);// 随机字符串，不长于32位
            String out_trade_no = "";
            String total_fee = "";
            String body = "";
            // Only the client IP is taken from the incoming bean. Amount, body and trade number
            // are reloaded from the stored order below.
            String spbill_create_ip = orderBean.getSpbill_create_ip();
            String notify_url = "";
            String trade_type = "APP";
            PaymentMainBean paymentConfig = this.getPaymentConfig("wechat_app");
            // Any item missing from the configuration leaves its value as an empty string, which
            // is still sent and signed.
            if (paymentConfig != null && paymentConfig.getConfigItemList() != null) {
                for (PaymentConfigItem configItem : paymentConfig.getConfigItemList()) {
                    if ("appid".equals(configItem.getConfigItemCode())) {
                        appid = configItem.getConfigItemValue();
                    }
                    if ("mch_id".equals(configItem.getConfigItemCode())) {
                        mch_id = configItem.getConfigItemValue();
                    }
                    if ("key".equals(configItem.getConfigItemCode())) {
                        key = configItem.getConfigItemValue();
                    }
                }
            }
            PaymentOrderBean bean = getOrderBean(orderBean.getOrder_id());
            out_trade_no = bean.getOut_trade_no();
            // Converts the stored amount to hundredths (fen). setScale with rounding mode 0 is
            // ROUND_UP, so 12.345 becomes 1234.5 and then 1235, while 19.9 becomes 1990.
            total_fee = new BigDecimal(bean.getTotal_fee()).multiply(new BigDecimal(100)).setScale(0, 0).toString();
            body = bean.getBody();
            // WeChat reports the payment result to this fixed path on the configured domain.
            notify_url = PaymentUtils.getPluginsPaymentDomain() + "/portal/notify/wxScanBusNotify.do";
            // 构造参数
            Map<String, String> wechatParm = new HashMap<>();
            wechatParm.put("appid", appid);
            wechatParm.put("mch_id", mch_id);
            wechatParm.put("nonce_str", nonce_str);
            wechatParm.put("out_trade_no", out_trade_no);
            wechatParm.put("total_fee", total_fee);
            wechatParm.put("body", body);
            wechatParm.put("spbill_create_ip", spbill_create_ip);
            wechatParm.put("notify_url", notify_url);
            wechatParm.put("trade_type", trade_type);
            String createLinkString = WeChatUtils.createLinkString(wechatParm, false, "utf-8");
            createLinkString += "&key=" + key;
            // The signature is computed before sign is put into the map, so it covers every other
            // parameter. The merchant key is appended as &key=, and the MD5 hex is uppercased.
            sign = MD5.MD5Encode(createLinkString).toUpperCase();
            wechatParm.put("sign", sign);
            // 微信统一支付接口
            String result = HttpTool.sendPost("https://api.mch.weixin.qq.com/pay/unifiedorder", wechatParm, "utf-8");
            // 将xml格式转换成Map对象
            Map<String, String> doXMLParse = XMLUtil.doXMLParse(result);
            // return_code tells whether the call itself went through, and result_code tells
            // whether the order was accepted. Both must be SUCCESS, and a null parse result counts
            // as failure.
            if (doXMLParse != null && "SUCCESS".equals(doXMLParse.get("return_code"))) {
                if ("SUCCESS".equals(doXMLParse.get("result_code"))) {
                    Map<String, String> responseMap = new HashMap<String, String>();
                    responseMap.put("appid", doXMLParse.get("appid"));
                    responseMap.put("partnerid", doXMLParse.get("mch_id"));
                    responseMap.put("prepayid", doXMLParse.get("prepay_id"));
                    // package is the fixed value Sign=WXPay. noncestr and appid are echoed from
                    // WeChat's reply, not taken from the request.
                    responseMap.put("package", "Sign=WXPay");
                    responseMap.put("noncestr", doXMLParse.get("nonce_str"));
                    // The timestamp is in whole seconds, truncated: 5999 ms becomes 5.
                    responseMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000));
                    String responseStr = WeChatUtils.createLinkString(responseMap,
                            false, "utf-8");
                    // Signed with the same merchant key and method as the request, but over the
                    // app-side field names (partnerid, prepayid, package, timestamp), which differ
                    // from the request's.
                    responseStr += "&key=" + key;
                    responseMap.put("sign", MD5.MD5Encode(responseStr).toUpperCase());// 二次签名

                    doStrParse.accumulate("appid", responseMap.get("appid"));
                    doStrParse.accumulate("partnerid", responseMap.get("partnerid"));
                    doStrParse.accumulate("prepayid", responseMap.get("prepayid"));
                    doStrParse.accumulate("package", responseMap.get("package"));
                    doStrParse.accumulate("noncestr", responseMap.get("noncestr"));
                    doStrParse.accumulate("timestamp", responseMap.get("timestamp"));
                    doStrParse.accumulate("sign", responseMap.get("sign"));

                } else {
                    logger.info("调用微信统一支付接口通信成功，业务处理失败");
                }
            } else {
                logger.info("调用微信统一支付接口失败:" + result);
            }
        } catch (Exception e) {
            logger.error("微信调用统一支付接口失败", e);
        }
        return doStrParse;
    }
}
