/*
 * Static helpers for building the string that gets signed, making random strings and finding the
 * client address. `createLinkString` orders parameters by name so the signed text is the same
 * whatever order the caller's map uses.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 微信支付工具：待签名串、随机串、客户端IP
 */
public class WeChatUtils {

	/**
	 * 62 letters and digits that random strings are drawn from.
	 */
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	/**
	 * One shared `SecureRandom` serves all calls.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 按参数名 ASCII 升序拼成 key1=value1&key2=value2
	 * @param encode 是否对参数值做 URL 编码
	 */
	public static String createLinkString(Map<String, String> params, boolean encode, String charset) {
		StringBuilder link = new StringBuilder();
		// Copying into a `TreeMap` sorts keys by string order, which is ASCII order for ASCII
		// names. For example `{b=2, a=1}` becomes `a=1&b=2`.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			// A null value is written as an empty string, so the key still appears as `key=`.
			String value = entry.getValue() == null ? "" : entry.getValue();
			if (encode) {
				try {
					// Only values are encoded, keys never. An unknown charset name surfaces as
					// `IllegalArgumentException`.
					value = URLEncoder.encode(value, charset);
				} catch (UnsupportedEncodingException e) {
					throw new IllegalArgumentException(e);
				}
			}
			// The `&` separator goes before every pair except the first, so there is no leading or
			// trailing `&`.
			if (link.length() > 0) {
				link.append('&');
			}
			link.append(entry.getKey()).append('=').append(value);
		}
		return link.toString();
	}

	/**
	 * Each character is drawn on its own from the 62 in `CHARS`. A length of zero or less gives an
	 * empty string.
	 */
	public static String getRandomString(int length) {
		StringBuilder random = new StringBuilder();
		for (int i = 0; i < length; i++) {
			random.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return random.toString();
	}

	/**
	 * @return 经代理转发时取 X-Forwarded-For 的第一个地址，否则取连接地址
	 */
	public static String getIp(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
			// For a header such as `a, b` only the first entry `a` is returned, trimmed.
			return ip.split(",")[0].trim();
		}
		// Falls back to the socket's peer address when the header is missing, empty or `unknown`
		// in any case.
		return request.getRemoteAddr();
	}
}
