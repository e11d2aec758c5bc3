/*
 * MyBatis mapper for dialogue rows; no SQL is declared here, so each method binds to a mapped
 * statement by name, and each @Param name is the key that statement uses.
 */
package com.belvefen.pd.elearning.basic.message.message.dao;

import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueQuery;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueResult;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 消息人与人关系dao
* @ClassName: IMessageDialogueDao
 */
@Mapper
public interface IMessageDialogueDao {

	public void addMessageDialogue(MessageDialogueResult createInstance);

	public int updateMessageDialogue(MessageDialogueResult resource);

	public int deleteMessageDialogue(@Param("ids") String[] ids);

	public MessageDialogueResult findMessageDialogueById(@Param("id") String id);

	public List<MessageDialogueResult> findMessageDialogueListByPage(@Param("query") MessageDialogueQuery query);

	/**
	 * Takes a participant code beside the ids and user; the int result is MyBatis's affected row
	 * count.
	 */
	int updateMyMsgDialogueNotShow(@Param("dialogueIds") String[] dialogueIds, @Param("participant") Integer participant, @Param("userId") String userId);
}
