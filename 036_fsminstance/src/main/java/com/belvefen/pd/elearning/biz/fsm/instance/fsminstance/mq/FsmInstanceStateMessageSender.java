package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.mq;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.MessageSender;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sends the state changes of the biz instances to fsmStateExchange, as the state machine folder's
 * sender does.
 */
@Component
public class FsmInstanceStateMessageSender {

	@Autowired
	private MessageSender sender;

	public void send(FsmInstanceStateMessage message) throws JsonProcessingException {
		sender.convertAndSend("fsmStateExchange", "", new ObjectMapper().writeValueAsString(message));
	}
}
