/*
 * Service contract for messages: CRUD, listing, one user's records in a dialogue, hiding,
 * read-state updates and an unread count.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

import java.util.List;

/**
 * 消息服务类
* @ClassName: IMessageRecordService
 */
public interface IMessageRecordService {

	/**
	 * Returns a MessageRecordResult, where the DAO's add returns nothing.
	 */
	public MessageRecordResult addMessageRecord(MessageRecordResult messageRecord);

	public int updateMessageRecord(MessageRecordResult messageRecord);

	public int deleteMessageRecord(String[] id);

	public MessageRecordResult findMessageRecordById(String id);

	public List<MessageRecordResult> findMessageRecordList(MessageRecordQuery query);

	List<MessageRecordResult> findUserMsgDialogueRecordList(MessageRecordQuery query, String userId);

	int updateMyMsgNotShow(String[] msgDialogueIds, String[] msgIds, String userId);

	/**
	 * Argument order differs from the DAO, which takes messageState before the receiver id.
	 */
	int updateMsgReceiverState(String[] messageDialogueIds, String userId, Integer messageState);

    long  findUnReadMessageNum(String userId);
}
