/*
 * String keys for two payment providers. The first group holds the codes that identify a payment
 * way (alipay_direct, scan_qr_code, wechat_app). The rest are the parameter codes under which each
 * way's settings are named, plus a charset, a QR URL scheme and the WeChat unified-order endpoint.
 * All members are static final, so callers read them without creating an instance.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway;

public class PaymentWayConstants {
	
	// 支付宝支付信息常量定义
	public final static String PAYMENTWAY_ALIPAY_DIRECT = "alipay_direct";
	public final static String ALIPAY_DIRECT_PARA_CODE_PARTNER = "partner";
	public final static String ALIPAY_DIRECT_PARA_CODE_ALIPAYKEY = "alipay_key";
	public final static String ALIPAY_DIRECT_PARA_CODE_SELLERID = "seller_email";
	public final static String ALIPAY_DIRECT_PARA_CODE_SIGNTYPE = "sign_type";
	
	// 微信扫码支付信息常量
	public final static String WECHAT_PAY_SCAN_QR_CODE = "scan_qr_code";
	/**
	 * The scan-QR and app groups use the same key strings (appid, mch_id, key, utf-8), so the two
	 * groups differ only by their way codes.
	 */
	public final static String WECHAT_PAY_SCAN_QR_APPID = "appid";
	public final static String WECHAT_PAY_SCAN_QR_MCH_ID = "mch_id";
	public final static String WECHAT_PAY_SCAN_QR_KEY = "key";
	public final static String WECHAT_PAY_SCAN_QR_CHARSET = "utf-8";
	public final static String WECHAT_PAY_SCAN_QR_URL = "weixin://wxpay/bizpayurl";
	
	// 微信app支付信息常量
	public final static String WECHAT_PAY_APP_CODE = "wechat_app";
	public final static String WECHAT_PAY_APP_APPID = "appid";
	public final static String WECHAT_PAY_APP_MCH_ID = "mch_id";
	public final static String WECHAT_PAY_APP_KEY = "key";
	public final static String WECHAT_PAY_APP_CHARSET = "utf-8";
	public final static String WECHAT_PAY_UNIFY_PAY_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";
	
}
