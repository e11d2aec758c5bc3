/*
 * Turns a string into a lowercase hex MD5 digest of its UTF-8 bytes.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 签名
 */
public class MD5 {

	/**
	 * @return UTF-8 字节的 MD5 摘要，小写十六进制
	 */
	public static String MD5Encode(String origin) {
		try {
			// `MD5` is an algorithm every Java platform must provide, so the catch below only
			// rethrows as unchecked.
			byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with `0xff` stops negative bytes from sign-extending; byte -1 gives
				// `ff`. The 16 digest bytes yield 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
