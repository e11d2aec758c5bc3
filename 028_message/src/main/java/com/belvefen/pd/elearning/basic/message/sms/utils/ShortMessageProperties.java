/*
 * Binds the properties under the message prefix: a referer URL, plus captcha size and timeout,
 * which default to 4 and 5000 when configuration leaves them unset.
 */
package com.belvefen.pd.elearning.basic.message.sms.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "message")
public class ShortMessageProperties {
	
	/**
	 * This is bound from message.refererurl and stays null when it is not configured.
	 */
	private String refererurl;
	/**验证码大小*/
	private int captchaSize = 4;
	
	private int captchaTimeout = 5000;
	
	public int getCaptchaTimeout() {
		return captchaTimeout;
	}
	
	public void setCaptchaTimeout(int captchaTimeout) {
		this.captchaTimeout = captchaTimeout;
	}
	
	public String getRefererurl() {
		return refererurl;
	}
	
	public void setRefererurl(String refererurl) {
		this.refererurl = refererurl;
	}
	
	public int getCaptchaSize() {
		return captchaSize;
	}
	
	public void setCaptchaSize(int captchaSize) {
		this.captchaSize = captchaSize;
	}
}
