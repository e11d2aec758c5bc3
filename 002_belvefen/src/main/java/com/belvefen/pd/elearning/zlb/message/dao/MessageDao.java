/*
 * MyBatis mapper for notices. Each @Param name is the key under which the mapped SQL reads that
 * argument.
 */
package com.belvefen.pd.elearning.zlb.message.dao;

import com.belvefen.pd.elearning.zlb.message.service.Message;
import com.belvefen.pd.elearning.zlb.message.service.MessageQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MessageDao {

	void addMessage(Message message);

	void updateMessage(Message message);

	/**
	 * Declared to return an int, which MyBatis fills with the number of rows the delete affected.
	 */
	int deleteMessage(@Param("ids") String[] ids);

	Message getMessage(@Param("messageID") String messageID);

	List<Message> listMessageByPage(@Param("query") MessageQuery query);

	List<Message> listUserMessage(@Param("query") MessageQuery query);

	void updateState(@Param("messageIds") String[] messageIds, @Param("state") Integer state);

}
