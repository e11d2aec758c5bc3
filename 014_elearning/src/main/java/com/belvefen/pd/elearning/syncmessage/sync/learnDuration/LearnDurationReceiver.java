/*
 * Consumes learning-duration messages from a RabbitMQ queue and folds each one into a per-user
 * learning-hours record. The listener method delegates the KMessage to MessageReceiver. onReceive
 * takes a JSON string, maps it to LearnDurationMessage, and looks the user up through UserService.
 * It then either inserts a new LearningHours row or adds the reported time to the existing one
 * through LearningHoursService. Messages that fail to parse, or that carry no current learn time,
 * change nothing.
 */
package com.belvefen.pd.elearning.syncmessage.sync.learnDuration;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.syncmessage.service.learndurationservice.LearnDurationService;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHours;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursQuery;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursService;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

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
    Log logger = LogFactory.getLog(this.getClass());

    @Override
    @RabbitListener(queues = "queueLearnDoration")
    @RabbitHandler
    public void receive(KMessage kMessage) {
        super.receive(kMessage);

    }

    /**
     * The pattern formats only the four-digit year, and as an instance field it is shared by every
     * message this bean handles.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

    @Override
    protected void onReceive(String message) {
        //解析课程定时同步时长
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON properties are ignored instead of raising an IOException, so senders may
        // add fields without their messages being dropped.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        LearnDurationMessage readValue = null;
        try {
            readValue = objectMapper.readValue(message, LearnDurationMessage.class);
        } catch (IOException e) {
            logger.info("\u8bfe\u7a0b\u65f6\u957f\u4fe1\u606f\u8f6c\u6362\u5931\u8d25");
            // A message that cannot be parsed is logged at info level and dropped, and nothing is
            // rethrown to the listener.
            return;
        }
        LearnDurationMessage.learningObject learningObject = readValue.getLearningObject();
        //获取人员
        User user = userService.getUserByID(readValue.getUserID());
        if (readValue.getCurrentLearnTime() != null) {
            //调用课时接口同步人员课程线上时长
            //根据查询条件查询数据库，判断是否已存在该数据
            LearningHoursQuery query = new LearningHoursQuery();
            query.setSearchUserID(readValue.getUserID());
            query.setSearchBusinessID(readValue.getCourseID());
            // Source type and terminal are ints on the message but strings on the query, hence
            // String.valueOf.
            query.setSearchTrainingCategory(String.valueOf(learningObject.getSourceType()));
            query.setSearchTerminal(String.valueOf(learningObject.getTerminal()));

            //部门id和岗位类别的查询条件
            query.setSearchDeptID(user.getDeptID());
            query.setSearchPositionClass(user.getPositionClass());

            // The lookup also filters on the current year, which is taken from the clock at
            // handling time rather than from the message.
            query.setSearchYear(sdf.format(new Date()));
            LearningHours learningHours = learningHourService.findLearningHourId(query);
            // When no record matches, insert one whose duration is this message's current learn
            // time and whose recording time is now.
            if (learningHours == null) {
                LearningHours learningHour = new LearningHours();
                learningHour.setUserID(readValue.getUserID());
                learningHour.setDeptID(user.getDeptID());
                learningHour.setUserName(user.getName());
                learningHour.setPositionClass(user.getPositionClass());
                learningHour.setLearningDuration(readValue.getCurrentLearnTime());
                learningHour.setRecordingTime(new Date());
                learningHour.setTerminal(learningObject.getTerminal());
                learningHour.setBusinessID(readValue.getCourseID());
                learningHour.setSourceType(learningObject.getSourceType());
                learningHourService.addLearningHour(learningHour);
            } else {
                // The update object gets only the new duration, a fresh recording time and the
                // existing row's ID.
                LearningHours learningHour = new LearningHours();
                // The time accumulates rather than replaces: an existing duration of 300 plus a
                // current learn time of 120 stores 420, so handling the same message twice adds
                // its time twice.
                learningHour.setLearningDuration(readValue.getCurrentLearnTime() + learningHours.getLearningDuration());
                learningHour.setRecordingTime(new Date());
                learningHour.setLearningHourID(learningHours.getLearningHourID());
                learningHourService.updateHourByID(learningHour);
            }
        }
    }
}
