/*
 * Serializable data holder for one notification send channel: an id, a unique code, a user
 * configuration string and a display name, each read and written through plain getters and setters
 * with no validation.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifysender;

import java.io.Serializable;

/**
 * 通知发送通道
 */
public class NotifySender implements Serializable {
	/**
	 * Fixed version id, so serialized instances stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 通知发送通道ID
	 */
	private String senderId;
	/**
	 * 发送通道唯一编码
	 */
	private String uniqueCode;
	/**
	 * 用户配置
	 */
	private String config;
	/**
	 * 发送方式名称
	 */
	private String senderName;

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getUniqueCode() {
		return uniqueCode;
	}

	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

}
