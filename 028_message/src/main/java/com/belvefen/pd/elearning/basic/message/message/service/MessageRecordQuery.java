/*
 * Message query adding a sender-time range to the base filters.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

import java.util.Date;

/**
 * 消息query
* @ClassName: MessageRecordQuery
 */
public class MessageRecordQuery  extends MessageRecordQueryBasic<MessageRecordResult> {

	/**
	 * Start and end of a send-time window; either may be null, and whether the bounds are
	 * inclusive is decided by the statement that reads them.
	 */
	private Date searchSenderTimeStart;
	private Date searchSenderTimeEnd;
	public Date getSearchSenderTimeStart() {
		return searchSenderTimeStart;
	}
	public void setSearchSenderTimeStart(Date searchSenderTimeStart) {
		this.searchSenderTimeStart = searchSenderTimeStart;
	}
	public Date getSearchSenderTimeEnd() {
		return searchSenderTimeEnd;
	}
	public void setSearchSenderTimeEnd(Date searchSenderTimeEnd) {
		this.searchSenderTimeEnd = searchSenderTimeEnd;
	}
}
