/*
 * Consumes learning-duration messages from a RabbitMQ queue and stores each as a LearningHours
 * record. receive hands the KMessage to the parent MessageReceiver. onReceive parses the message
 * text into a LearnDurationMessage and looks up the user. When a current learn time is present, it
 * builds the record from message and user fields and saves it through LearningHoursService.
 */
package com.belvefen.pd.elearning.syncmessage.sync.learnDuration;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.syncmessage.service.learndurationservice.LearnDurationService;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHours;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursService;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LearnDurationReceiver extends MessageReceiver {
    @Autowired
    private LearnDurationService learnDurationService;

    @Autowired
    private LearningHoursService learningHourService;
    @Autowired
    private UserService userService;

    Log logger = LogFactory.getLog(getClass());

    @Override
    @RabbitListener(queues = "queueLearnDoration")
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);
    }

    @Override
    protected void onReceive(String message) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON properties are ignored, so extra fields in the message do not make parsing
        // fail.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        LearnDurationMessage readValue = null;
        // Unparseable text is logged at info level and dropped: the method returns without saving
        // anything or throwing.
        try {
            readValue = objectMapper.readValue(message, LearnDurationMessage.class);
        } catch (IOException e) {
            logger.info("课程时长信息转换失败");
            return;
        }
        LearnDurationMessage.learningObject learningObject = readValue.getLearningObject();

//保存学时记录
        User user = userService.getUserByID(readValue.getUserID());
         // Messages without currentLearnTime save no record.
         if (readValue.getCurrentLearnTime() != null) {
             LearningHours learningHour = new LearningHours();
         // Each saved message gets a new random ID, so the same message delivered twice is stored
         // twice.
         learningHour.setLearningHourID(UUID.randomUUID().toString());
         learningHour.setUserID(readValue.getUserID());
         learningHour.setDeptID(user.getDeptID());
         learningHour.setUserName(user.getName());
         learningHour.setPositionClass(user.getPositionClass() != null ? user.getPositionClass(): "");
         learningHour.setLearningDuration(readValue.getCurrentLearnTime());
         // The recording time is the moment of processing, and recordingYear is derived from it a
         // few lines later.
         learningHour.setRecordingTime(new Date());
         learningHour.setTerminal(learningObject.getTerminal());
         learningHour.setBusinessID(readValue.getCourseID());
         learningHour.setSourceType(learningObject.getSourceType());
         learningHour.setRecordingYear(new SimpleDateFormat("yyyy").format(learningHour.getRecordingTime()));
         learningHourService.addLearningHour(learningHour);
    }
}
}
