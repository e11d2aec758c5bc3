/*
 * Spring service that passes message create, update, delete, lookup and list calls straight to
 * MessageDao. Only the state change also touches receiver records, through MessageUserDao.
 */
package com.belvefen.pd.elearning.zlb.message.service.impl;

import com.belvefen.pd.elearning.zlb.message.dao.MessageDao;
import com.belvefen.pd.elearning.zlb.message.dao.MessageUserDao;
import com.belvefen.pd.elearning.zlb.message.service.Message;
import com.belvefen.pd.elearning.zlb.message.service.MessageQuery;
import com.belvefen.pd.elearning.zlb.message.service.MessageService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

 @Service
 public class MessageServiceImpl implements MessageService {
 	@Autowired
 	private MessageDao messageDao;

 	@Autowired
 	private MessageUserDao messageUserDao;

 	@Override
 	public void addMessage(Message message){
 		messageDao.addMessage(message);
 	}

 	@Override
 	public void updateMessage(Message message){
 		messageDao.updateMessage(message);
 	}

 	@Override
 	public void deleteMessage(String[] ids){
 		messageDao.deleteMessage(ids);
 	}

 	@Override
 	public Message getMessage(String id){
 		return messageDao.getMessage(id);
 	}

 	@Override
 	public List<Message> listMessage(MessageQuery query){
		return messageDao.listMessageByPage(query);
 	}

 	@Override
 	public void updateState(String[] messageIds, Integer state) {
 		messageDao.updateState(messageIds, state);
 		// After the new state is stored, receiver info for the same message ids is cleared when
 		// the state is 3. Because `state` is an Integer compared with `==`, a null state throws
 		// NullPointerException after the DAO update has already run.
 		if(state == 3){
 			//清除接收者
			messageUserDao.clearReceiverInfo(messageIds);
		}

	 }

	 @Override
	 public List<Message> listUserMessage(MessageQuery query) {
		return messageDao.listUserMessage(query);
	 }
 }
