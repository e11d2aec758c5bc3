/*
 * Builds merchant order numbers from the current time plus a random suffix.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.alipay.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 日期工具：商户订单号
 */
public class UtilDate {

	/**
	 * @return 以当前时间（yyyyMMddHHmmss）加三位随机数组成的订单号
	 */
	public static String getOrderNum() {
		// A new `SimpleDateFormat` per call avoids sharing a formatter between threads. The result
		// is 17 digits: 14 from the local time, then `nextInt(1000)` padded to three, so 7 becomes
		// `007`.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				+ String.format("%03d", ThreadLocalRandom.current().nextInt(1000));
	}
}
