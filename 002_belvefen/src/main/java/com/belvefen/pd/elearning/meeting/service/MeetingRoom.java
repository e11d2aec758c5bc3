/*
 * Holds one meeting-room record as plain field accessors with no logic, so any check on email,
 * scale or state has to happen where the record is filled or used.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;

/**
 * A meeting room: an account (email) of the video meeting server with its API key and secret; scale is its size; state 1 in use.
 */
public class MeetingRoom {

	private String id;

	private String name;

	private String email;

	/**
	 * scale is kept as a String, and nothing here checks its form.
	 */
	private String scale;

	/**
	 * apiKey and apiSecret form the pair that JwtUtil.getJwt(key, secret) takes: the key becomes
	 * the token's issuer and the secret its HS256 signing key.
	 */
	private String apiKey;

	private String apiSecret;

	/**
	 * state is a boxed Integer, so an unset room reads null rather than 0.
	 */
	private Integer state;

	private String crtUser;

	private String crtUserName;

	/**
	 * getCrtDate returns the stored Date object itself, so changing that object changes the
	 * record.
	 */
	private Date crtDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getApiSecret() {
		return apiSecret;
	}

	public void setApiSecret(String apiSecret) {
		this.apiSecret = apiSecret;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getCrtUser() {
		return crtUser;
	}

	public void setCrtUser(String crtUser) {
		this.crtUser = crtUser;
	}

	public String getCrtUserName() {
		return crtUserName;
	}

	public void setCrtUserName(String crtUserName) {
		this.crtUserName = crtUserName;
	}

	public Date getCrtDate() {
		return crtDate;
	}

	public void setCrtDate(Date crtDate) {
		this.crtDate = crtDate;
	}
}
