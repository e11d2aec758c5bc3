/*
 * Consumes learning-flow events from the learningFlowEventQueue RabbitMQ queue. receive defers to
 * the MessageReceiver base, while onReceive parses message text as JSON into a
 * UserLearningFlowModel and passes it to HandleLearningFlowService.handle. If parsing or handling
 * throws, the raw text is stored on the model and saved with addUserLearningFlowTemp instead.
 */
package com.belvefen.pd.elearning.course.userlearningflow.message;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.course.userlearningflow.service.HandleLearningFlowService;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @program: elearning
 * @description: 学习流记录
 **/
@Component
public class LearningFlowReceiver extends MessageReceiver {
    Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private HandleLearningFlowService handleLearningFlowService;

    @Override
    @RabbitListener(queues = "learningFlowEventQueue")
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);
    }

    protected void onReceive(String message) {
        // The model is built before the try so the catch always has one; after a parse failure it
        // holds only the raw message.
        UserLearningFlowModel userLearningFlowModel = new UserLearningFlowModel();
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Extra JSON fields are ignored rather than failing the parse.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            userLearningFlowModel = objectMapper.readValue(message, UserLearningFlowModel.class);
            handleLearningFlowService.handle(userLearningFlowModel);
        } catch (Exception e) {
            logger.error(message, e);
            userLearningFlowModel.setMessage(message);
            // If this save also throws, the exception leaves onReceive.
            handleLearningFlowService.addUserLearningFlowTemp(userLearningFlowModel);
        }
    }

}
