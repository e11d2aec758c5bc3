/*
 * Sends a SystemMsgMessage as JSON to messageExchange with an empty routing key. The fully
 * qualified bean name stops another class called SystemMsgSender from clashing with this bean.
 */
package com.belvefen.pd.elearning.classes.classesbasic.mq;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.MessageSender;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述：消息生产者
 */
@Component("com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgSender")
public class SystemMsgSender {
    @Autowired
    private MessageSender sender;

    /**
     * Each call creates its own ObjectMapper; serialization errors propagate before anything is
     * sent.
     */
    public void send(SystemMsgMessage message) throws JsonProcessingException {
        sender.convertAndSend("messageExchange", "", new ObjectMapper().writeValueAsString(message));
    }
}
