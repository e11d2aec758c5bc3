/*
 * MyBatis mapper for the receivers of notices: adding them singly or in a batch, reading them,
 * counting them and updating them.
 */
package com.belvefen.pd.elearning.zlb.message.dao;

import com.belvefen.pd.elearning.zlb.message.service.MessageUser;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MessageUserDao {

	void addMessageUser(MessageUser messageUser);

	void addMessageUserBatch(@Param("list") List<MessageUser> list);

	void clearReceiverInfo(@Param("messageIds") String[] messageIds);

	void delMessageUser(@Param("ids") String[] ids);

	void updateMessageUser(MessageUser messageUser);

	MessageUser getMessageUser(@Param("messageUserID") String messageUserID);

	MessageUser getMessageUserById(@Param("messageID") String messageID, @Param("userId") String userId);

	List<MessageUser> listMessageUserByPage(@Param("query") MessageUserQuery query);

	/**
	 * These two counts come back as MessageUser objects with userNum set, while getUserMessageNum
	 * returns a plain Integer.
	 */
	MessageUser getUserNum(@Param("messageID") String messageID);

	MessageUser getUserRecNum(@Param("messageID") String messageID, @Param("receiveState") Integer receiveState);

	Integer getUserMessageNum(@Param("query") MessageUserQuery query);

}
