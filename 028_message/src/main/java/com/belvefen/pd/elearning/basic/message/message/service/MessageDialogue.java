/*
 * Serializable bean for one conversation between two participants: a summary of its latest
 * message, a message count, and for each participant slot an id, a type code and a show flag.
 * MessageDialogueConstant holds integer codes matching the last-dialogue, type and show fields,
 * where 1 means yes and 2 means no for the flags. The chat photo and name fields are not tied to
 * either slot by the bean itself.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息人与人关系bean
* @ClassName: MessageDialogue
 */
public class MessageDialogue implements Serializable {

	/**
	 * Fixed serial version keeps serialized instances readable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String dialogueId;
	private Integer lastDialogueState;
	/**
	 * Counts and codes are boxed Integers, so an unset value is null rather than 0, and unboxing
	 * it throws NullPointerException.
	 */
	private Integer messageNum;
	private String lastMessageContent;
	private Date lastMessageTime;
	/**
	 * Plain id string; the bean does not check that it equals either participant.
	 */
	private String lastSenderId;
	private String participantOne;
	private Integer participantOneType;
	private Integer participantOneShow;
	/**
	 * Each slot has its own show flag, so a dialogue can be hidden for one participant and still
	 * shown to the other.
	 */
	private String participantTwo;
	private Integer participantTwoType;
	private Integer participantTwoShow;
	private String chatHeadPhoto;
	private String chatUserName;

	//未读消息
	private Integer unReadNum;

	public String getDialogueId(){
		return dialogueId;
	}
	public void setDialogueId(String dialogueId){
		this.dialogueId = dialogueId;
	}

	public Integer getLastDialogueState(){
		return lastDialogueState;
	}
	public void setLastDialogueState(Integer lastDialogueState){
		this.lastDialogueState = lastDialogueState;
	}

	public Integer getMessageNum(){
		return messageNum;
	}
	public void setMessageNum(Integer messageNum){
		this.messageNum = messageNum;
	}

	public String getLastMessageContent(){
		return lastMessageContent;
	}
	public void setLastMessageContent(String lastMessageContent){
		this.lastMessageContent = lastMessageContent;
	}

	public Date getLastMessageTime(){
		return lastMessageTime;
	}
	public void setLastMessageTime(Date lastMessageTime){
		this.lastMessageTime = lastMessageTime;
	}

	public String getLastSenderId(){
		return lastSenderId;
	}
	public void setLastSenderId(String lastSenderId){
		this.lastSenderId = lastSenderId;
	}

	public String getParticipantOne(){
		return participantOne;
	}
	public void setParticipantOne(String participantOne){
		this.participantOne = participantOne;
	}

	public Integer getParticipantOneType(){
		return participantOneType;
	}
	public void setParticipantOneType(Integer participantOneType){
		this.participantOneType = participantOneType;
	}
	public Integer getParticipantOneShow(){
		return participantOneShow;
	}
	public void setParticipantOneShow(Integer participantOneShow){
		this.participantOneShow = participantOneShow;
	}

	public String getParticipantTwo(){
		return participantTwo;
	}
	public void setParticipantTwo(String participantTwo){
		this.participantTwo = participantTwo;
	}

	public Integer getParticipantTwoType(){
		return participantTwoType;
	}
	public void setParticipantTwoType(Integer participantTwoType){
		this.participantTwoType = participantTwoType;
	}
	public Integer getParticipantTwoShow(){
		return participantTwoShow;
	}
	public void setParticipantTwoShow(Integer participantTwoShow){
		this.participantTwoShow = participantTwoShow;
	}


	/**
	 * The unread count is set separately from messageNum; the bean keeps no relation between them.
	 */
	public Integer getUnReadNum() {
		return unReadNum;
	}
	public void setUnReadNum(Integer unReadNum) {
		this.unReadNum = unReadNum;
	}
	public String getChatUserName() {
		return chatUserName;
	}
	public void setChatUserName(String chatUserName) {
		this.chatUserName = chatUserName;
	}
	public String getChatHeadPhoto() {
		return chatHeadPhoto;
	}
	public void setChatHeadPhoto(String chatHeadPhoto) {
		this.chatHeadPhoto = chatHeadPhoto;
	}
}
