/*
 * Serialises a system message to JSON with Jackson and passes it to MessageSender under an empty
 * routing key.
 */
package com.belvefen.pd.elearning.basic.teacher.mq.sender;

import com.belvefen.kcloud.core.message.MessageSender;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Publishes system messages as JSON to messageExchange, where the message service receives them.
 */
@Component
public class SystemMsgSender {

    @Autowired
    private MessageSender sender;

    /**
     * A new ObjectMapper is built on each call. A serialisation failure reaches the caller as
     * JsonProcessingException, and then nothing is sent.
     */
    public void send(SystemMsgMessage message) throws JsonProcessingException {
        sender.convertAndSend("messageExchange", "", new ObjectMapper().writeValueAsString(message));
    }
}
