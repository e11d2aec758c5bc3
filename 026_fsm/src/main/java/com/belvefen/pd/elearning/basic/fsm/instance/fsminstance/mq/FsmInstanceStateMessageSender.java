/*
 * Publishes state changes: each message becomes JSON through a fresh ObjectMapper and goes to
 * MessageSender for the fsmStateExchange exchange with an empty routing key.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.mq;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.MessageSender;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FsmInstanceStateMessageSender {

	@Autowired
    private MessageSender sender;

    /**
     * Serialization errors propagate to the caller, so nothing is sent in that case.
     */
    public void send(FsmInstanceStateMessage message) throws JsonProcessingException {
        sender.convertAndSend("fsmStateExchange", "", new ObjectMapper().writeValueAsString(message));
    }
}
