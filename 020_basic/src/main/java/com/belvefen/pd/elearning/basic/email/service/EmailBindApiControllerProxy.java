/*
 * Declares the two steps of binding an email address to a user: first mail a code, then bind the
 * address using that code.
 */
package com.belvefen.pd.elearning.basic.email.service;

import com.belvefen.kduck.web.exception.JsonException;

public interface EmailBindApiControllerProxy {
	
	/**
	 * 发送邮箱验证码
	 * @param email
	 * @param code
	 */
	void sendEmailCode(String email, String code) throws JsonException;
	
	void bindEmail(String userId, String email, String code) throws JsonException;
	
}
