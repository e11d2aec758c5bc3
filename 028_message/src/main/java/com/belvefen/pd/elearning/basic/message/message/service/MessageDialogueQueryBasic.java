/*
 * Abstract filter base for dialogue queries, extending the framework Query typed by the result
 * class. Fields mirror the dialogue bean's id, last-dialogue state, participant and last-content
 * columns with a query prefix, plus user, sort, self-dialogue and the two queryIngore strings;
 * each is optional and null when unset.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 消息人与人关系查询基类
* @ClassName: MessageDialogueQueryBasic
 */
public abstract class MessageDialogueQueryBasic<T> extends Query<T> {

	private String queryDialogueId;
	/**
	 * Integer code as in MessageDialogueConstant, 1 or 2.
	 */
	private Integer queryLastDialogueState;
	private String queryParticipantOne;
	private Integer queryParticipantOneType;
	/**
	 * Show flags use 1 for yes and 2 for no.
	 */
	private Integer queryParticipantOneShow;
	private String queryParticipantTwo;
	private Integer queryParticipantTwoType;
	private Integer queryParticipantTwoShow;
	/**
	 * Compared with lastMessageContent by the mapped statement; exact or partial matching is set
	 * there, not here.
	 */
	private String queryLastMessageContent;

	//指定用户ID,查询该用户在参与者类
	private String queryUserId;

	//是否忽略排序
	private Integer queryIgnoreSort;

	//查询会话
	private String queryIngoreOne;
	/**
	 * Set alongside queryIngoreOne; both are passed through unchanged.
	 */
	private String queryIngoreTwo;

	//是否查询自己会话
	private Integer querySelfDialogue;

	public String getQueryDialogueId(){
		return queryDialogueId;
	}
	public void setQueryDialogueId(String queryDialogueId){
		this.queryDialogueId = queryDialogueId;
	}

	public Integer getQueryLastDialogueState(){
		return queryLastDialogueState;
	}
	public void setQueryLastDialogueState(Integer queryLastDialogueState){
		this.queryLastDialogueState = queryLastDialogueState;
	}

	public String getQueryParticipantOne(){
		return queryParticipantOne;
	}
	public void setQueryParticipantOne(String queryParticipantOne){
		this.queryParticipantOne = queryParticipantOne;
	}

	public Integer getQueryParticipantOneType(){
		return queryParticipantOneType;
	}
	public void setQueryParticipantOneType(Integer queryParticipantOneType){
		this.queryParticipantOneType = queryParticipantOneType;
	}
	public Integer getQueryParticipantOneShow(){
		return queryParticipantOneShow;
	}
	public void setQueryParticipantOneShow(Integer queryParticipantOneShow){
		this.queryParticipantOneShow = queryParticipantOneShow;
	}

	public String getQueryParticipantTwo(){
		return queryParticipantTwo;
	}
	public void setQueryParticipantTwo(String queryParticipantTwo){
		this.queryParticipantTwo = queryParticipantTwo;
	}

	public Integer getQueryParticipantTwoType(){
		return queryParticipantTwoType;
	}
	public void setQueryParticipantTwoType(Integer queryParticipantTwoType){
		this.queryParticipantTwoType = queryParticipantTwoType;
	}
	public Integer getQueryParticipantTwoShow(){
		return queryParticipantTwoShow;
	}
	public void setQueryParticipantTwoShow(Integer queryParticipantTwoShow){
		this.queryParticipantTwoShow = queryParticipantTwoShow;
	}
	public String getQueryUserId() {
		return queryUserId;
	}
	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}
	public Integer getQueryIgnoreSort() {
		return queryIgnoreSort;
	}
	public void setQueryIgnoreSort(Integer queryIgnoreSort) {
		this.queryIgnoreSort = queryIgnoreSort;
	}
	/**
	 * The spelling queryIngoreOne is part of the property name that statements refer to, so it
	 * must stay as is.
	 */
	public String getQueryIngoreOne() {
		return queryIngoreOne;
	}
	public void setQueryIngoreOne(String queryIngoreOne) {
		this.queryIngoreOne = queryIngoreOne;
	}
	public String getQueryIngoreTwo() {
		return queryIngoreTwo;
	}
	public void setQueryIngoreTwo(String queryIngoreTwo) {
		this.queryIngoreTwo = queryIngoreTwo;
	}
	/**
	 * Integer flag rather than boolean; its accepted values are set by the statement that reads
	 * it.
	 */
	public Integer getQuerySelfDialogue() {
		return querySelfDialogue;
	}
	public void setQuerySelfDialogue(Integer querySelfDialogue) {
		this.querySelfDialogue = querySelfDialogue;
	}
	public String getQueryLastMessageContent() {
		return queryLastMessageContent;
	}
	public void setQueryLastMessageContent(String queryLastMessageContent) {
		this.queryLastMessageContent = queryLastMessageContent;
	}
}
