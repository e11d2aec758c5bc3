/*
 * Forwards every DataEvent published in the Spring context to the "examineeExamEventExchange"
 * exchange through the injected MessageSender. Each event is sent as a JSON string with an empty
 * routing key.
 */
package com.belvefen.pd.elearning.exam;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.event.DataEvent;
import com.belvefen.kcloud.core.message.MessageSender;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

@Component
@Configuration
public class ExamConfiguration {

    @Autowired
    private MessageSender sender;

    @EventListener
    public void dataEvent(DataEvent dataEvent) {
        // A fresh Jackson mapper writes the whole DataEvent with default bean serialization. If
        // serialization fails, the stack trace is printed, nothing is sent, and the listener
        // returns normally.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            sender.convertAndSend("examineeExamEventExchange", "", objectMapper.writeValueAsString(dataEvent));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }
}
