/*
 * Spring component that listens on a RabbitMQ queue and hands each KMessage to the MessageReceiver
 * base class; it has four services injected by field.
 */
package com.belvefen.pd.elearning.classes.classesonline.mq;

import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;
import com.belvefen.pd.elearning.classes.classasses.service.DefClassCheckList;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClassOnlineMessageReceiver extends MessageReceiver {

    @Autowired
    private ClassAssesService classAssesService;
    @Autowired
    protected ClassUserService classUserService;

    @Autowired
    private TrainingClassBasicService trainingClassBasicService;
    @Autowired
    private DefClassCheckList defClassCheckList;

    // 消息队列
    @Override
    @RabbitListener(queues = "queueMsClassUserAsses")
    @RabbitHandler
    public void receive(KMessage message) {
        // The @RabbitListener and @RabbitHandler annotations sit on this override, so the queue
        // binding is declared here while the handling stays in the base class; removing the
        // override removes this binding.
        super.receive(message);
    }

    public void onReceive(String message) {

    }

}
