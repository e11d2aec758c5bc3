/*
 * Spring service over MessageUserDao that records which users receive a message and reads receiver
 * counts. Every insert path sets receive state 2 and receive count 0 before storing, replacing any
 * values the caller set. The array form of addMessageUserBatch builds one MessageUser per user id
 * and hands the list to the list form, so the defaults are applied in a single place.
 */
package com.belvefen.pd.elearning.zlb.message.service.impl;

import com.belvefen.pd.elearning.zlb.message.dao.MessageUserDao;
import com.belvefen.pd.elearning.zlb.message.service.MessageUser;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserQuery;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

 @Service
 public class MessageUserServiceImpl implements MessageUserService {
 	@Autowired
 	private MessageUserDao messageUserDao;

 	@Override
 	public void addMessageUser(MessageUser messageUser){
		// New receivers start unread: state 2 and a read count of 0.
		messageUser.setReceiveState(2);
		messageUser.setReceiveNum(0);
 		messageUserDao.addMessageUser(messageUser);
 	}

 	@Override
 	public void addMessageUserBatch(String messageID, String[] userIDs){
 		// A blank message id, or a null or empty user array, makes this a no-op with no DAO call.
 		// For example, ("m1", ["u1","u2"]) builds two rows for m1, one per user.
 		if(StringUtils.isNotBlank(messageID) && userIDs != null && userIDs.length>0){
 			List<MessageUser> messageUserList = new ArrayList<MessageUser>();
 			for (String userID : userIDs) {
 				MessageUser u = new MessageUser();
 				u.setMessageID(messageID);
 				u.setUserId(userID);
				messageUserList.add(u);
			}
 			// Delegating to the list overload is what applies the state and count defaults.
 			addMessageUserBatch(messageUserList);
 		}
	}

	@Override
	public void delMessageUser(String[] messageUserIds) {
		// A null or empty id array is ignored rather than passed to the DAO.
		if(messageUserIds!=null && messageUserIds.length>0){
			messageUserDao.delMessageUser(messageUserIds);
		}
	}

	@Override
 	public void addMessageUserBatch(List<MessageUser> messageUserList) {
 		// The caller's objects are changed in place. A null list throws NullPointerException here,
 		// before any insert.
 		for(MessageUser messageUser : messageUserList){
			messageUser.setReceiveState(2);
			messageUser.setReceiveNum(0);
		}
 		messageUserDao.addMessageUserBatch(messageUserList);
	}

	 @Override
 	public void updateMessageUser(MessageUser messageUser){
 		messageUserDao.updateMessageUser(messageUser);
 	}

 	@Override
 	public MessageUser getMessageUser(String id){
 		return messageUserDao.getMessageUser(id);
 	}

	@Override
	public MessageUser getMessageUserById(String messageID, String userId) {
		return messageUserDao.getMessageUserById(messageID, userId);
	}

	@Override
 	public List<MessageUser> listMessageUser(MessageUserQuery query){
		return messageUserDao.listMessageUserByPage(query);
 	}

	 @Override
	 public MessageUser getUserNum(String messageID) {
		return messageUserDao.getUserNum(messageID);
	 }

	 @Override
	 public MessageUser getUserRecNum(String messageID, Integer receiveState) {
		return messageUserDao.getUserRecNum(messageID, receiveState);
	 }

	 @Override
	 public Integer getUserMessageNum(MessageUserQuery query) {
		return messageUserDao.getUserMessageNum(query);
	 }

 }
