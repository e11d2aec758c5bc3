/*
 * Publishes a ClassesMessage as a JSON string to classesMessageExchange with an empty routing key,
 * through the injected MessageSender.
 */
package com.belvefen.pd.elearning.classes.classesbasic.mq;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.MessageSender;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述：消息生产者
 */
@Component
public class ClassesMessageSender {
    @Autowired
    private MessageSender sender;

    /**
     * Throws if Jackson cannot serialize the message, and then nothing is sent.
     */
    public void sendToExchange(ClassesMessage message) throws Exception{
        sender.convertAndSend("classesMessageExchange", "", new ObjectMapper().writeValueAsString(message));
    }

}
