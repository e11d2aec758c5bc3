/*
 * Message record result type adding only its own serial version.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

/**
 * 消息result
* @ClassName: MessageRecordResult
 */
public class MessageRecordResult extends MessageRecord {

	 private static final long serialVersionUID = 7899093384002951426L;

}
