/*
 * Receives server-to-server callbacks from Alipay and WeChat and turns them into order updates.
 * Alipay payment and refund notices are checked by the matching IPayService, filtered by
 * trade_status and passed to an order service whose bean name comes from PaymentUtils.
 * wxScanApplyNotify returns the unified-order XML that WeChatPayScanQRCode builds for a scanned
 * product_id. wxScanBusNotify checks the MD5 sign against the scan_qr_code key before it marks an
 * order paid. Replies are plain string bodies.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.web;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.ecommerce.order.service.IOrderService;
import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.MD5;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.WeChatUtils;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.XMLUtil;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.IOuterPaymentConfigCacheService;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.IPayService;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItem;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;
import com.belvefen.pd.elearning.ecommerce.utils.PaymentUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/portal/notify")
@Controller("com.belvefen.pd.elearning.ecommerce.outerinterface.web.PaymentNotifyController")
public class PaymentNotifyController {
	
	Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	@Qualifier("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.AliPayDirectServiceImpl")
	private IPayService alipayDirectService;
	
	@Autowired
	@Qualifier("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.AlipayRefundFastpayServiceImpl")
	private IPayService alipayRefundFashService;
	
	
	@Autowired
	@Qualifier("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.WeChatPayScanQRCode")
	private IPayService weChatPayScanQRCode;
	
	/**
	 * Supplies the scan_qr_code key that isWxSignValid signs with.
	 */
	@Autowired
	@Qualifier("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.OuterPaymentConfigCacheServiceImpl")
	private IOuterPaymentConfigCacheService cacheService;
	
	/**
	 * Recomputes the sign: drops the field named sign and any null or empty values, joins the
	 * rest, appends "&key=" and the key, and upper-cases the MD5. A notice with no sign, or a
	 * config with no key, is rejected at once.
	 */
	private boolean isWxSignValid(Map<String, String> params) {
		if (params == null || params.get("sign") == null) {
			return false;
		}
		String key = "";
		PaymentMainBean paymentConfig = cacheService.getPaymentConfig("scan_qr_code");
		if (paymentConfig != null && paymentConfig.getConfigItemList() != null) {
			for (PaymentConfigItem configItem : paymentConfig.getConfigItemList()) {
				if ("key".equals(configItem.getConfigItemCode())) {
					key = configItem.getConfigItemValue();
				}
			}
		}
		if (key == null || key.isEmpty()) {
			return false;
		}
		Map<String, String> signParams = new HashMap<String, String>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (!"sign".equals(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
				signParams.put(entry.getKey(), entry.getValue());
			}
		}
		String linkString = WeChatUtils.createLinkString(signParams, false, "utf-8") + "&key=" + key;
		String expected = MD5.MD5Encode(linkString).toUpperCase();
		// The received sign is upper-cased, so a lower-case hex sign still matches, and
		// MessageDigest.isEqual compares every byte instead of stopping at the first difference.
		return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
				params.get("sign").toUpperCase().getBytes(StandardCharsets.UTF_8));
	}
	
	/**
	 * A blank configured name yields null, so the caller's update call throws inside its try and
	 * the caller answers fail.
	 */
	private IOrderService getOrderService() {
		String orderService = PaymentUtils.getPluginsPaymentOrderservice();
		if (orderService == null || "".equals(orderService.trim())) {
			return null;
		}
		IOrderService service = (IOrderService) SpringBeanUtils.getBean(orderService);
		return service;
	}
	
	//退款订单
	private IOrderService getRefundOrderService() {
		// Reads the refund setting, so refunds can be written through a different bean than
		// payments.
		String orderService = PaymentUtils.getPluginsPaymentRefundOrderservice();
		if (orderService == null || "".equals(orderService.trim())) {
			return null;
		}
		IOrderService service = (IOrderService) SpringBeanUtils.getBean(orderService);
		return service;
	}
	
	
	/**
	 * 支付宝异步通知回调
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/alipayDirectNotify")
	@ResponseBody
	public String alipayNotify(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		try {
			
			boolean result = alipayDirectService.validationCallbackSecurity(request);
			
			// Only TRADE_SUCCESS, TRADE_FINISHED and WAIT_BUYER_PAY reach the update. A missing
			// trade_status makes equals throw, and the catch turns that into fail.
			if (!result || (!request.getParameter("trade_status").equals("TRADE_SUCCESS")
					&& !request.getParameter("trade_status").equals("TRADE_FINISHED")
					&& !request.getParameter("trade_status").equals("WAIT_BUYER_PAY"))) {
				// 交易订单未成功
				return "fail";
			}
			String orderID = request.getParameter("out_trade_no");
			String payOrderID = request.getParameter("trade_no");
			String tradeStatus = request.getParameter("trade_status");
			String buyer_email = request.getParameter("buyer_email");
			
			// The order service receives the order number, the Alipay trade number, the buyer
			// email and the status, and decides what each status means.
			boolean status = getOrderService().updateBusinessOrderStatus(orderID, payOrderID, "支付宝", buyer_email, tradeStatus);
			if (!status) {
				//业务未执行成功
				return "fail";
			}

		} catch (Exception e) {
			logger.error("支付宝异步通知失败", e);
			return "fail";
		}
		// Alipay gets success only after both the check and the update pass.
		return "success";
	}
	
	//支付宝异步通知回调 退款
	@RequestMapping("/alipayRefundFastNotify")
	@ResponseBody
	public String alipayRefundFastNotify(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		try {
			
			// Same flow as alipayNotify, but checked by the refund service and written through the
			// refund order service.
			boolean result = alipayRefundFashService.validationCallbackSecurity(request);
			
			if (!result || (!request.getParameter("trade_status").equals("TRADE_SUCCESS")
					&& !request.getParameter("trade_status").equals("TRADE_FINISHED")
					&& !request.getParameter("trade_status").equals("WAIT_BUYER_PAY"))) {
				// 交易订单未成功
				return "fail";
			}
			String orderID = request.getParameter("out_trade_no");
			String payOrderID = request.getParameter("trade_no");
			String tradeStatus = request.getParameter("trade_status");
			String buyer_email = request.getParameter("buyer_email");
			
			boolean status = getRefundOrderService().updateBusinessOrderStatus(orderID, payOrderID, "支付宝", buyer_email, tradeStatus);
			if (!status) {
				//业务未执行成功
				return "fail";
			}

		} catch (Exception e) {
			logger.error("支付宝异步通知失败", e);
			return "fail";
		}
		return "success";
	}
	
	/**
	 * 微信 扫码申请支付二维码
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/wxScanApplyNotify")
	@ResponseBody
	public String wxScanApplyNotify(HttpServletRequest request, HttpServletResponse response, Model model) {
		PaymentOrderBean bean = new PaymentOrderBean();
		// This request's IP is later sent to WeChat as spbill_create_ip.
		bean.setSpbill_create_ip(WeChatUtils.getIp(request));
		
		try {
			Map<String, String> doXMLParse = XMLUtil.doXMLParse(request);
			
			// The posted product_id is the order number that getPayParameter put in the link, so
			// it is stored as out_trade_no for the order lookup.
			bean.setOut_trade_no(doXMLParse.get("product_id"));
			String wechatPay = weChatPayScanQRCode.wechatPayQRCode(bean);
			return wechatPay;
		} catch (Exception e) {
			logger.error("微信回调统支付xml解析错误", e);
		}
		// Reached only when parsing or the call throws, in which case the body is empty.
		return "";
	}
	
	/**
	 * 微信 扫码 用户支付
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/wxScanBusNotify")
	@ResponseBody
	public String wxScanBusNotify(HttpServletRequest request, HttpServletResponse response, Model model) {
		try {
			Map<String, String> doXMLParse = XMLUtil.doXMLParse(request);
			
			// The sign must verify before any result field is trusted. A null parse result skips
			// this check and ends in fail below.
			if (doXMLParse != null && !isWxSignValid(doXMLParse)) {
				logger.error("微信支付通知签名校验失败");
				return "fail";
			}
			
			if(doXMLParse != null && "SUCCESS".equals(doXMLParse.get("return_code")) && "SUCCESS".equals(doXMLParse.get("result_code"))){
				// The order is updated with WeChat's transaction_id and the payer's openid, with
				// SUCCESS as the status.
				boolean updateBus = getOrderService().updateBusinessOrderStatus(doXMLParse.get("out_trade_no"), doXMLParse.get("transaction_id"), "微信", doXMLParse.get("openid"), "SUCCESS");
				
				return updateBus ? "sucess" : "fail";
			}
			else if (doXMLParse != null && "SUCCESS".equals(doXMLParse.get("return_code"))){// 通信成功 交易失败
				logger.error("通信成功交易失败");
			}
			
		} catch (Exception e) {
			logger.error("通信成功交易失败", e);
		}
		
		// Every path that misses the success branch ends here, including a failed business result
		// and any exception.
		return "fail";
	}
	
	
}
