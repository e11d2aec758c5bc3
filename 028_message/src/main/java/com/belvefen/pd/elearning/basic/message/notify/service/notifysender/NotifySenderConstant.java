/*
 * Shared constants: the active state value and the sms and notify sender codes.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifysender;

public class NotifySenderConstant {

	/**
	 * 有效状态
	 */
	public static final Integer ACTIVE_STATE_C = 1;

	public static final String SENDER_CODE_SMS="sms";

	public static final String SENDER_CODE_NOTIFY="notify";

}
