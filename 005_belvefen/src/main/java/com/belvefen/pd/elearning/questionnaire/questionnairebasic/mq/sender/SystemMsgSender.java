/*
 * Hands each SystemMsgMessage to the injected MessageSender with a fixed exchange name and an
 * empty string as second argument, so callers choose neither.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender;

import com.belvefen.kcloud.core.message.MessageSender;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sends system messages to the message service's exchange.
 */
@Component
public class SystemMsgSender {

    @Autowired
    private MessageSender sender;

    public void send(SystemMsgMessage message) {
        sender.convertAndSend("messageExchange", "", message);
    }
}
