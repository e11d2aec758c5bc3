/*
 * Binds to the RabbitMQ queue "queueOuser" and hands each incoming KMessage to the inherited
 * receive method, with department and user services injected by Spring.
 */
package com.belvefen.pd.elearning.syncmessage.sync.ouser;

import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.DeptService;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserService;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OuserReceiver extends MessageReceiver {
    @Autowired
    private DeptService deptService;
    @Autowired
    private UserService userService;
    /**
     * The listener annotations bind this method to "queueOuser" and route each message through the
     * base class.
     */
    @Override
    @RabbitListener(queues = {"queueOuser"})
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);

    }

    @Override
    protected void onReceive(String message){

    }

}
