/*
 * Listens on the queueMsClassUserQues RabbitMQ queue and, when users are added to a class, enrolls
 * them in each questionnaire attached to that class through the questionnaire Feign client.
 * receive delegates to the MessageReceiver base, whose onReceive hook this class overrides to
 * handle the message text. onReceive parses the text into a ClassesMessage, ignores every code
 * except MESS_CODE_CLASS_USER_ADD, and lists the class's questionnaires before making two remote
 * calls per questionnaire.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.mq;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classquestionnaire.feign.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireQuery;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;

import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClassQuesMessageReceiver extends MessageReceiver {

    @Autowired
    private ClassQuestionnaireService classQuestionnaireService;

    @Autowired
    private MsQuestionnaireFeignClient msQuestionnaireFeignClient;

    @Override
    @RabbitListener(queues = {"queueMsClassUserQues"})
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);
    }

    @Override
    protected void onReceive(String message) {
        ObjectMapper objectMapper = new ObjectMapper();
        // A new mapper is built per message, and unknown JSON properties are ignored so extra
        // fields from the sender do not fail parsing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Everything runs inside one try, so a failure while parsing, listing or calling out stops
        // the loop and skips the remaining questionnaires for this message.
        try {
            ClassesMessage classesMessage = objectMapper.readValue(message, ClassesMessage.class);
            if (ClassesMessage.MESS_CODE_CLASS_USER_ADD.equals(classesMessage.getMessCode())) {
                ClassQuestionnaireQuery query = new ClassQuestionnaireQuery();
                query.setPageSize(-1);
                query.setSearchClassID(classesMessage.getClassID());
                List<ClassQuestionnaire> quesList = classQuestionnaireService.listClassQuestionnaire(query);
                for (ClassQuestionnaire naire: quesList) {
                    // userID is an array, so all users in the message go to the service in one
                    // call per questionnaire; the literal 2 is passed unchanged.
                    msQuestionnaireFeignClient.addQuestionnaireSurveyObject(classesMessage.getUserID(), naire.getQuestionnaireID(), 2);
                    msQuestionnaireFeignClient.questionInfoAddUser(classesMessage.getUserID(), naire.getQuestionnaireID());
                }
            }
        }catch (Exception e) {
            // The exception is only printed and does not leave onReceive.
            e.printStackTrace();
        }
    }
}
