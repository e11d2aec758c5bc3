// Stand-in for the kcloud framework's message sender: the payload (a String as it is, any other
// object as JSON) goes as the body of a KMessage to the RabbitMQ exchange, where MessageReceiver
// subclasses read it.
package com.belvefen.kcloud.core.message;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MessageSender {

    private final ObjectMapper mapper = new ObjectMapper();

    @Autowired
    private RabbitTemplate rabbitTemplate;

    public void convertAndSend(String exchange, String routingKey, Object payload) {
        String body;
        try {
            body = payload instanceof String ? (String) payload : mapper.writeValueAsString(payload);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("message payload cannot be written as JSON", e);
        }
        rabbitTemplate.convertAndSend(exchange, routingKey, new KMessage(body));
    }
}
