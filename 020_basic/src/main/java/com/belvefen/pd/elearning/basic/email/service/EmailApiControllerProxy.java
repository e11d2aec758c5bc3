/*
 * Declares the forgot-password and email-binding operations: checking the captcha, mailing and
 * verifying codes, looking up an account's email, and resetting a password. Failures are reported
 * as a JsonException that carries a message.
 */
package com.belvefen.pd.elearning.basic.email.service;

import com.belvefen.kduck.web.exception.JsonException;

public interface EmailApiControllerProxy {

	void sendEmailCode(String loginId,String code) throws JsonException;

	void validEmialCode(String loginId, String code) throws JsonException;

	String getEmail(String loginId, String code) throws JsonException;

	/**
	 * 发送邮箱验证码
	 * @param email
	 * @param code
	 */
	void sendBindEmailCode(String email, String code) throws JsonException;

	void resetPasswdEmail(String loginID, String newPassword) throws JsonException;

	void send(String email, String ecode, String subject);

	void checkCode(String businessID, String code) throws JsonException;
}
