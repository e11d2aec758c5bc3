/*
 * MyBatis mapper for message records: CRUD, paged listing, per-user hiding, read-state updates and
 * an unread count; each @Param name is the key its mapped statement reads.
 */
package com.belvefen.pd.elearning.basic.message.message.dao;

import com.belvefen.pd.elearning.basic.message.message.service.MessageRecordQuery;
import com.belvefen.pd.elearning.basic.message.message.service.MessageRecordResult;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 消息dao
* @ClassName: IMessageRecordDao
 */
@Mapper
public interface IMessageRecordDao {

	public void addMessageRecord(MessageRecordResult createInstance);

	public int updateMessageRecord(MessageRecordResult resource);

	public int deleteMessageRecord(@Param("ids") String[] ids);

	public MessageRecordResult findMessageRecordById(@Param("id") String id);

	public List<MessageRecordResult> findMessageRecordListByPage(@Param("query") MessageRecordQuery query);

	/**
	 * Update methods return MyBatis's affected row count; this one gets both id arrays and a type
	 * code in one call.
	 */
	int updateMyMsgNotShow(@Param("msgDialogueIds") String[] msgDialogueIds, @Param("msgIds") String[] msgIds, @Param("userId") String userId, @Param("type") Integer type);

	int updateMsgReceiverState(@Param("msgDialogueIds") String[] msgDialogueIds, @Param("messageState") Integer messageState, @Param("receiverId") String receiverId);

    /**
     * The count comes back as a primitive long.
     */
    long findUnReadMessageNum(@Param("userId") String userId);
}
