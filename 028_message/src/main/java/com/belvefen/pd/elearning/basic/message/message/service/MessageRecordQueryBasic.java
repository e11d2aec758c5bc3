/*
 * Abstract filter base for message record queries: receiver and sender id, type and show flag,
 * message state, dialogue id and an owner id, each optional and null when unset. The DAO passes it
 * as @Param "query", so statements read these by property name.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 消息查询基类
* @ClassName: MessageRecordQueryBasic
 */
public abstract class MessageRecordQueryBasic<T> extends Query<T> {

	private String queryReceiverId;
	/**
	 * Receiver and sender have separate type and show criteria, so each side's visibility is
	 * filtered on its own.
	 */
	private Integer queryReceiverType;
	private Integer queryReceiverShow;
	private String querySenderId;
	private Integer querySenderType;
	private Integer querySenderShow;
	/**
	 * Boxed so it can stay null when not set.
	 */
	private Integer queryMessageState;
	private String queryDialogueId;

	//消息拥有者
	private String queryMsgOwner;

	public String getQueryReceiverId(){
		return queryReceiverId;
	}
	public void setQueryReceiverId(String queryReceiverId){
		this.queryReceiverId = queryReceiverId;
	}

	public Integer getQueryReceiverType(){
		return queryReceiverType;
	}
	public void setQueryReceiverType(Integer queryReceiverType){
		this.queryReceiverType = queryReceiverType;
	}
	public Integer getQueryReceiverShow(){
		return queryReceiverShow;
	}
	public void setQueryReceiverShow(Integer queryReceiverShow){
		this.queryReceiverShow = queryReceiverShow;
	}

	public String getQuerySenderId(){
		return querySenderId;
	}
	public void setQuerySenderId(String querySenderId){
		this.querySenderId = querySenderId;
	}

	public Integer getQuerySenderType(){
		return querySenderType;
	}
	public void setQuerySenderType(Integer querySenderType){
		this.querySenderType = querySenderType;
	}
	public Integer getQuerySenderShow(){
		return querySenderShow;
	}
	public void setQuerySenderShow(Integer querySenderShow){
		this.querySenderShow = querySenderShow;
	}

	public Integer getQueryMessageState(){
		return queryMessageState;
	}
	public void setQueryMessageState(Integer queryMessageState){
		this.queryMessageState = queryMessageState;
	}

	public String getQueryDialogueId(){
		return queryDialogueId;
	}
	public void setQueryDialogueId(String queryDialogueId){
		this.queryDialogueId = queryDialogueId;
	}
	/**
	 * The owner filter is independent of the receiver and sender fields; the statement decides how
	 * it matches.
	 */
	public String getQueryMsgOwner() {
		return queryMsgOwner;
	}
	public void setQueryMsgOwner(String queryMsgOwner) {
		this.queryMsgOwner = queryMsgOwner;
	}

}
