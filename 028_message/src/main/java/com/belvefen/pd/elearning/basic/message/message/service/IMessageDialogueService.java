/*
 * Service contract for dialogues: CRUD, query listing, one user's dialogue list and hiding
 * dialogues for one user.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

import java.util.List;

/**
 * 消息人与人关系服务类
* @ClassName: IMessageDialogueService
 */
public interface IMessageDialogueService {

	public MessageDialogueResult addMessageDialogue(MessageDialogueResult messageDialogue);

	public int updateMessageDialogue(MessageDialogueResult messageDialogue);

	public int deleteMessageDialogue(String[] id);

	public MessageDialogueResult findMessageDialogueById(String id);

	public List<MessageDialogueResult> findMessageDialogueList(MessageDialogueQuery query);

	/**
	 * 根据用户ID获取对应的对话列表
	 */
	List<MessageDialogueResult> findMyMsgDialogueList(MessageDialogueQuery query, String userId);

	/**
	 * Takes no participant code, unlike the DAO method, so the implementation must supply it.
	 */
	int updateMyMsgDialogueNotShow(String[] dialogueIds, String userId);

}
