/*
 * Serialises an InteractionStarMessage to a JSON string with Jackson and hands it to the injected
 * MessageSender, addressed to the exchange interactionStarExchange.
 */
package com.belvefen.pd.elearning.basic.ouser.user.mq;

import com.belvefen.kcloud.core.message.MessageSender;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Publishes user changes as JSON to interactionStarExchange.
 */
@Component
public class InteractionStarMessageSender {

    @Autowired
    private MessageSender sender;

    public void send(InteractionStarMessage message) throws JsonProcessingException {
        // Sends with an empty routing key and builds a new ObjectMapper on each call. A
        // serialisation failure reaches the caller as JsonProcessingException before anything is
        // sent.
        sender.convertAndSend("interactionStarExchange", "", new ObjectMapper().writeValueAsString(message));
    }
}
