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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * Registered under its full class name, which is the bean name PaymentNotifyController injects it
 * by.
 */
@Service("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.WeChatPayScanQRCode")
public class WeChatPayScanQRCode extends DefaultPayServiceImpl {
	
	Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * Builds the link that PaymentController either redirects to or draws as a QR code. No network
	 * call is made here, and config items that are missing leave empty strings in the link.
	 */
	@Override
	public String getPayParameter(String orderId) {
		String appid = "";
		String mch_id = "";
		String product_id = "";
		String sign = "";
		String key = "";
		// A fresh 32-character nonce on each call, so two links for the same order still get
		// different signatures.
		String nonce_str = WeChatUtils.getRandomString(32);
		// Integer division of milliseconds by 1000 gives seconds, e.g. 1234567 ms becomes 1234.
		String time_stamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);

		// 获取微信配置信息
		PaymentMainBean paymentConfig = this.getPaymentConfig("scan_qr_code");
		// When an item code appears twice, the last value wins; when a code is absent, the empty
		// default stays.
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
		
		//获取订单商户订单id
		product_id = getOrderBean(orderId).getOut_trade_no();
		
		Map<String, String> wechatParm = new HashMap<String, String>();
		wechatParm.put("appid", appid);
		wechatParm.put("mch_id", mch_id);
		wechatParm.put("product_id", product_id);
		wechatParm.put("nonce_str", nonce_str);
		wechatParm.put("time_stamp", time_stamp);
		
		// The key is appended only for hashing, so the URL carries the signature but never the key
		// itself.
		String createLinkString = WeChatUtils.createLinkString(wechatParm, false, "utf-8");
		
		sign = MD5.MD5Encode(createLinkString + "&key=" + key).toUpperCase();
		
		createLinkString = createLinkString + "&sign=" + sign;
		
		return "weixin://wxpay/bizpayurl?" + createLinkString;
	}
	
	//微信调用统一支付接口
	@Override
	public String wechatPayQRCode(PaymentOrderBean orderBean) {
		// Stays empty unless both return_code and result_code are SUCCESS, so every other outcome,
		// including an exception, returns the empty string.
		String doStrParse = "";
		
		try {
			String appid = "";
			String mch_id = "";
			String key = "";
			String sign = "";
			String nonce_str = WeChatUtils.getRandomString(32);
			String out_trade_no = "";
			String total_fee = "";
			String body = "";
			// The client IP comes from the caller's bean, not from the stored order.
			String spbill_create_ip = orderBean.getSpbill_create_ip();
			String notify_url = "";
			String trade_type = "NATIVE";		//原生扫码支付
			// This is the number that wxScanApplyNotify copied from the product_id posted back for
			// the link built by getPayParameter.
			String product_id = orderBean.getOut_trade_no();
			
			// 获取微信配置信息
			PaymentMainBean paymentConfig = this.getPaymentConfig("scan_qr_code");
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
			
			// The amount and the description come from the stored order found by that number, not
			// from the callback.
			PaymentOrderBean bean = this.getOrderBeanByOrderNumber(orderBean.getOut_trade_no());
			
			out_trade_no = bean.getOut_trade_no();
			// Multiplies the amount by 100 and rounds any fraction up, so "12.3" gives 1230 and
			// "12.345" gives 1234.5, which rounds up to 1235.
			total_fee = new BigDecimal(bean.getTotal_fee()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_UP).toString();
			body = bean.getBody();
			// The WeChat API posts the payment result to wxScanBusNotify under the configured
			// plugin domain.
			notify_url = PaymentUtils.getPluginsPaymentDomain() + "/portal/notify/wxScanBusNotify.do";
			
			Map<String, String> wechatParm = new HashMap<String, String>();
			wechatParm.put("appid", appid);
			wechatParm.put("mch_id", mch_id);
			wechatParm.put("nonce_str", nonce_str);
			wechatParm.put("out_trade_no", out_trade_no);
			wechatParm.put("total_fee", total_fee);
			wechatParm.put("body", body);
			wechatParm.put("spbill_create_ip", spbill_create_ip);
			wechatParm.put("notify_url", notify_url);
			wechatParm.put("trade_type", trade_type);
			wechatParm.put("product_id", product_id);
			
			 
			// The sign is computed over all ten fields before sign itself is added to the map.
			String createLinkString = WeChatUtils.createLinkString(wechatParm, false, "utf-8");
			createLinkString = createLinkString + "&key=" + key;
			
			sign = MD5.MD5Encode(createLinkString).toUpperCase();
			
			wechatParm.put("sign", sign);
			
			String result = HttpTool.sendPost("https://api.mch.weixin.qq.com/pay/unifiedorder", wechatParm, "utf-8");
			
			Map<String, String> doXMLParse = XMLUtil.doXMLParse(result);
			
			if( doXMLParse != null && "SUCCESS".equals(doXMLParse.get("return_code")) && "SUCCESS".equals(doXMLParse.get("result_code"))){
				// Only seven reply fields are copied, so they are signed again with the same key
				// to produce a sign that matches this smaller map.
				Map<String, String> responseMap = new HashMap<String, String>();
				responseMap.put("return_code", doXMLParse.get("return_code"));
				responseMap.put("return_msg", doXMLParse.get("return_msg"));
				responseMap.put("appid", doXMLParse.get("appid"));
				responseMap.put("mch_id", doXMLParse.get("mch_id"));
				responseMap.put("nonce_str", doXMLParse.get("nonce_str"));
				responseMap.put("prepay_id", doXMLParse.get("prepay_id"));
				responseMap.put("result_code", doXMLParse.get("result_code"));
				
				String responseStr = WeChatUtils.createLinkString(responseMap, false, "utf-8");
				responseStr = responseStr + "&key=" + key;
				
				String responseSign = MD5.MD5Encode(responseStr).toUpperCase();
				responseMap.put("sign", responseSign);
				
				// This XML becomes the response body of wxScanApplyNotify.
				doStrParse = XMLUtil.doStrParse(responseMap);
			}
			else if (doXMLParse != null && "SUCCESS".equals(doXMLParse.get("return_code"))){// 通信成功 交易失败
				logger.info("调用微信统一支付接口通信成功，业务处理失败");
			}
			else{
				logger.info("调用微信统一支付接口失败");
			}

		} catch (Exception e) {
			logger.error("微信调用统一支付接口失败", e);
		}
		
		return doStrParse;
	}
	
}
