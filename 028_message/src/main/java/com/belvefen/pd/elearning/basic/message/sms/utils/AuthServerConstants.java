/*
 * Holds shared keys and status codes for the authentication and message code. The
 * SESSION_KEY_USERID, USERNAME, ROLES and SCOPECODE values also serve as the request-header names
 * that NotifySenderController reads.
 */
package com.belvefen.pd.elearning.basic.message.sms.utils;

public class AuthServerConstants {
	/**分隔符*/
	public static final String SPLITER = "_#_";
	
	public static final String HOST_HEADER_KEY = "host";
	
	/**
	 * A custom status code numbered alongside SC_MULTIPLE_ACCOUNT, 10001 and 10002.
	 */
	public static final int SC_CAPTCHA_FAIL = 10001;
	/**多个账号登录异常码*/
	public static final int SC_MULTIPLE_ACCOUNT = 10002;
	
	/**
	 * As a header, this carries the raw user id; a missing or empty value makes the notify
	 * endpoint throw.
	 */
	public static final String SESSION_KEY_USERID = "authService.USERID";
	
	/**
	 * As a header, this value is Base64 text that NotifySenderController decodes before use.
	 */
	public static final String SESSION_KEY_USERNAME = "authService.USERNAME";
	/**userName*/
	public static final String SESSION_KEY_LOGINID = "authService.LOGINID";
	
	public static final String SESSION_KEY_DEPARTID = "authService.DEPARTID";
	/**men_scopecode 所管理的范围  隶属于哪个机构里面*/
	public static final String SESSION_KEY_SCOPECODE = "authService.SCOPECODE";
	
	public static final String SESSION_KEY_UNITSCOPECODE = "authService.UNITSCOPECODE";
	
	public static final String SESSION_KEY_ROLES = "authService.ROLES";
	/**平台地址*/
	public static final String SESSION_KEY_HOST = "authService.HOST";
	/**图形验证码*/
	public static final String SESSION_KEY_CAPTCHA = "_session_captcha_";
	
	/**
	 * Paired with SESSION_KEY_CAPTCHA, this uses the same underscore-wrapped style rather than the
	 * authService. prefix.
	 */
	public static final String SESSION_KEY_CAPTCHA_TIME = "_captcha_generateTime_";
	
	public static final String REQUEST_KEY_CAPTCHA = "captcha";
	
	public static final String SCOPE_CODE_KEY = "SCOPE_CODE";
	
	public static final String UNIT_SCOPE_CODE_KEY = "UNIT_SCOPE_CODE";
	
	public static final String SCOPE_NAME_KEY = "ORGANIZATION_NAME";
	
	public static final String SESSION_KEY_ID = "authService.SESSIONID";
}
