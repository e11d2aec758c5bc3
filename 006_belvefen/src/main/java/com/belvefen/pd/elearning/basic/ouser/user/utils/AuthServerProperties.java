/*
 * Holds settings bound from properties under ouser.user-config: the default passwords and the
 * captcha length and lifetime. PcUserController reads them through the getters.
 * defaultPasswdWorker is used for users of type 2, and defaultPasswd for every other type.
 */
package com.belvefen.pd.elearning.basic.ouser.user.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 用户默认密码及验证码配置
 */
@Component
@ConfigurationProperties(prefix = "ouser.user-config")
public class AuthServerProperties {

	//默认密码
	private String defaultPasswd;

	//兼职学员默认密码
	private String defaultPasswdWorker;

	/**
	 * Sets how many characters VerifyCodeUtils.generateVerifyCode produces; it stays 4 unless
	 * configured.
	 */
	private int captchaSize=4;

    /**
     * getValiaCode compares this against elapsed seconds, not milliseconds, so the default 5000
     * lets a captcha live about 83 minutes.
     */
    private int captchaTimeout=5000;
    
    public Integer getCaptchaTimeout() {
		return captchaTimeout;
	}
    
	public void setCaptchaTimeout(Integer captchaTimeout) {
		this.captchaTimeout = captchaTimeout;
	}
	
    public Integer getCaptchaSize() {
		return captchaSize;
	}

	public void setCaptchaSize(Integer captchaSize) {
		this.captchaSize = captchaSize;
	}

	public String getDefaultPasswd() {
		return defaultPasswd;
	}
	public void setDefaultPasswd(String defaultPasswd) {
		this.defaultPasswd = defaultPasswd;
	}

	public String getDefaultPasswdWorker() {
		return defaultPasswdWorker;
	}

	public void setDefaultPasswdWorker(String defaultPasswdWorker) {
		this.defaultPasswdWorker = defaultPasswdWorker;
	}
}
