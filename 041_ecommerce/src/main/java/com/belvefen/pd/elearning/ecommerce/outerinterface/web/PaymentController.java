/*
 * Resolves a payment implementation per request and exposes it three ways: a redirect to its pay
 * link, that link drawn as a JPG QR code, and APP payment parameters put into the model. Each
 * handler takes the config for payWay from the cache service, reads its paymentImpl bean name and
 * fetches that bean from Spring. Adding a payment way therefore takes only a config entry that
 * names an IPayService bean.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.web;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.WeChatUtils;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.IOuterPaymentConfigCacheService;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.IPayService;
import com.belvefen.pd.elearning.ecommerce.utils.qrcode.QRCodeUtil;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("com.belvefen.pd.elearning.ecommerce.outerinterface.web.PaymentController")
@RequestMapping("/portal/payment")
public class PaymentController {

	/**
	 * Provides the paymentImpl bean name that each handler resolves.
	 */
	@Autowired
	@Qualifier("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.OuterPaymentConfigCacheServiceImpl")
	private IOuterPaymentConfigCacheService cacheService;

	@RequestMapping("/getPayParameter")
	public String getPayParameter(String payWay, String orderId, HttpServletRequest request,
			HttpServletResponse response, Model model) {

		String paymentImpl = cacheService.getPaymentConfig(payWay).getPaymentImpl();
		IPayService payService = (IPayService) SpringBeanUtils.getBean(paymentImpl);
		String params = payService.getPayParameter(orderId);
		return "redirect:" + params;
	}
	
	@RequestMapping("/getWxPayQR")
	public void getWxPayQR(String payWay, String orderId, HttpServletRequest request,
			HttpServletResponse response, Model model) throws Exception {
		String paymentImpl = cacheService.getPaymentConfig(payWay).getPaymentImpl();
		IPayService payService = (IPayService) SpringBeanUtils.getBean(paymentImpl);
		// The pay link itself is encoded, so scanning the image yields the same link that
		// getPayParameter would redirect to.
		BufferedImage createImage = QRCodeUtil.createImage(payService.getPayParameter(orderId), "", false);
		// The image is written straight to the response stream, and because the method returns
		// void no view is rendered.
		ImageIO.write(createImage, "JPG", response.getOutputStream());
	}
	
	/**
	 * 生成微信APP支付参数
	 * @param orderId 订单ID
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/getWxApp")
	public String getWehatApp(String payWay, String orderId, HttpServletRequest request,
			HttpServletResponse response, Model model) throws Exception {
		String paymentImpl = cacheService.getPaymentConfig(payWay).getPaymentImpl();
		IPayService payService = (IPayService) SpringBeanUtils.getBean(paymentImpl);
		
		PaymentOrderBean orderBean = new PaymentOrderBean();
		orderBean.setOrder_id(orderId);
		orderBean.setSpbill_create_ip(WeChatUtils.getIp(request));
		
		// Model.addAttribute with one argument names the attribute after the value's type, and the
		// handler returns an empty view name.
		model.addAttribute(payService.wechatPayAPP(orderBean));
		return "";
	}

}
