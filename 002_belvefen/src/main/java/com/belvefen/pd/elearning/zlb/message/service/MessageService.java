package com.belvefen.pd.elearning.zlb.message.service;

import java.util.List;

public interface MessageService {

	public void addMessage(Message message);

	public void updateMessage(Message message);

	public void deleteMessage(String[] ids);

	public Message getMessage(String id);

	public List<Message> listMessage(MessageQuery query);

	/**
	 * Sets the state of the notices; withdrawing (3) removes their receivers.
	 */
	public void updateState(String[] messageIds, Integer state);

	/**
	 * The published notices that a user (searchUserID) received.
	 */
	public List<Message> listUserMessage(MessageQuery query);

}
