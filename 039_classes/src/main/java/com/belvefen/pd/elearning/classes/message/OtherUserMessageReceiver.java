/*
 * Spring bean that listens on the RabbitMQ queue queueOtherUser and hands each incoming KMessage
 * to the inherited MessageReceiver.receive.
 */
package com.belvefen.pd.elearning.classes.message;

import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserService;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OtherUserMessageReceiver extends MessageReceiver {
    @Autowired
    private OtherUnitsClassUserService otherUnitsClassUserService;

    /**
     * The listener and handler annotations sit on this override, so the queue binding belongs to
     * this bean, not to the base class.
     */
    @Override
    @RabbitListener(queues = "queueOtherUser")
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);
    }

    protected void onReceive(String message) {
    }
}
