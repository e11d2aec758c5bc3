package com.belvefen.pd.elearning.zlb.message.service;

import java.util.List;

public interface MessageUserService {

	public void addMessageUser(MessageUser messageUser);

	public void addMessageUserBatch(String messageID, String[] userIDs);

	public void addMessageUserBatch(List<MessageUser> messageUserList);

	public void delMessageUser(String[] messageUserIds);

	public void updateMessageUser(MessageUser messageUser);

	public MessageUser getMessageUser(String id);

	public MessageUser getMessageUserById(String messageID, String userId);

	public List<MessageUser> listMessageUser(MessageUserQuery query);

	/**
	 * How many users receive the notice (userNum).
	 */
	public MessageUser getUserNum(String messageID);

	/**
	 * How many receivers of the notice are in the receive state (userNum).
	 */
	public MessageUser getUserRecNum(String messageID, Integer receiveState);

	public Integer getUserMessageNum(MessageUserQuery query);

}
