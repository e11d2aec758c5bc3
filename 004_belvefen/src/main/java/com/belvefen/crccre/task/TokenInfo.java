/*
 * Wraps a token response as a ValueMap, exposing its access_token, token_type, expires_in, scope
 * and jti entries through typed getters and setters; expires_in is read as an Integer, which
 * TaskGetToken treats as seconds.
 */
package com.belvefen.crccre.task;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 用于获取token
 */
public class TokenInfo extends ValueMap {
	/**
	 * The keys are the snake_case names the accessors wrap, so a Map with these keys passed to the
	 * Map constructor is readable through the getters.
	 */
	private static final String ACCESS_TOKEN = "access_token";
	private static final String TOKEN_TYPE = "token_type";
	private static final String EXPIRES_IN = "expires_in";
	private static final String SCOPE = "scope";
	private static final String JTI = "jti";

	public TokenInfo() {
		super();
	}

	public TokenInfo(Map<String, Object> map) {
		super(map);
	}

	public void setAccess_token(String access_token) {
		super.setValue(ACCESS_TOKEN, access_token);
	}

	public String getAccess_token() {
		return super.getValueAsString(ACCESS_TOKEN);
	}

	public void setToken_type(String token_type) {
		super.setValue(TOKEN_TYPE, token_type);
	}

	public String getToken_type() {
		return super.getValueAsString(TOKEN_TYPE);
	}

	public void setExpires_in(Integer expires_in) {
		super.setValue(EXPIRES_IN, expires_in);
	}

	public Integer getExpires_in() {
		return super.getValueAsInteger(EXPIRES_IN);
	}

	public void setScope(String scope) {
		super.setValue(SCOPE, scope);
	}

	public String getScope() {
		return super.getValueAsString(SCOPE);
	}

	public void setJti(String jti) {
		super.setValue(JTI, jti);
	}

	public String getJti() {
		return super.getValueAsString(JTI);
	}
}
