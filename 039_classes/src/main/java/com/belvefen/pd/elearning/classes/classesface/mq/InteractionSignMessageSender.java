/*
 * Turns an InteractionSignMessage into a JSON string and passes that string to the injected
 * MessageSender.
 */
package com.belvefen.pd.elearning.classes.classesface.mq;

import com.belvefen.kcloud.core.message.MessageSender;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Publishes course arrangement changes as JSON to interactionSignExchange (queue queueCourseArrangeSign).
 */
@Component
public class InteractionSignMessageSender {
    @Autowired
    private MessageSender sender;

    public void send(InteractionSignMessage message) throws JsonProcessingException {
        // The routing key is empty and a new ObjectMapper is built on each call; a serialization
        // failure is thrown as JsonProcessingException before anything reaches the sender.
        sender.convertAndSend("interactionSignExchange", "", new ObjectMapper().writeValueAsString(message));
    }
}
