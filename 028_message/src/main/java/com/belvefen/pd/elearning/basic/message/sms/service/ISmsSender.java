/*
 * Sends a text message to a mobile number, optionally with sender IP and national code.
 */
package com.belvefen.pd.elearning.basic.message.sms.service;

public interface ISmsSender {
	
	void send(String mobile, String context);
	
	void send(String mobile, String context, String senderIp);
	
	void send(String mobile, String context, String senderIp, String nationalCode);
}
