/*
 * Turns an InteractionStarMessage into JSON with a new ObjectMapper and publishes it to
 * interactionStarExchange with an empty routing key.
 */
package com.belvefen.pd.elearning.classes.classesbasic.mq;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.MessageSender;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InteractionStarMessageSender {
    @Autowired
    private MessageSender sender;

    /**
     * A serialization failure propagates as JsonProcessingException before anything is sent.
     */
    public void send(InteractionStarMessage message) throws JsonProcessingException {
        sender.convertAndSend("interactionStarExchange", "", new ObjectMapper().writeValueAsString(message));
    }

}
