/*
 * Consumes messages from the RabbitMQ queue queueMsClassUserExam and keeps the examinee lists of a
 * class's exams in step with the class's members. receive is bound to the queue by the listener
 * annotations and passes each KMessage to the inherited MessageReceiver.receive. onReceive takes
 * message text as JSON, turns it into a ClassesMessage and, by its message code, calls one of
 * three ClassExamService sync methods.
 */
package com.belvefen.pd.elearning.classes.classexam.mq;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamService;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class  ClassExamMessageReceiver extends MessageReceiver {
    @Autowired
    private ClassExamService classExamService;

    @Override
    @RabbitListener(queues = "queueMsClassUserExam")
    @RabbitHandler
    public void receive(KMessage message) {
       super.receive(message);
    }

    public void onReceive(String message){
        try{
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false); // 忽略在json字符串中存在，但是在java对象中不存在对应属性的情况。防止错误
            ClassesMessage classesMessage = objectMapper.readValue(message, ClassesMessage.class);
            //开班：同步班级学员到班级的全部考试
            if(ClassesMessage.MESS_CODE_CLASS_START.equals(classesMessage.getMessCode())){
                // A message code that matches none of the three constants, or a null code, falls
                // through every branch and does nothing, because each check calls equals on the
                // constant.
                classExamService.syncClassExamUser(classesMessage.getClassID());
            }
            //班级新增学员：同步学员到班级的考试
            else if(ClassesMessage.MESS_CODE_CLASS_USER_ADD.equals(classesMessage.getMessCode())){
                classExamService.syncAddClassExamUser(classesMessage.getClassID(), classesMessage.getUserID());
            }
            //班级删除学员：从班级的考试中删除学员
            else if(ClassesMessage.MESS_CODE_CLASS_USER_DEL.equals(classesMessage.getMessCode())){
                classExamService.syncDelClassExamUser(classesMessage.getClassID(), classesMessage.getUserID());
            }
        }catch(Exception e){
            // Any exception, from parsing or from the service call, is printed and swallowed, so
            // onReceive never throws to its caller.
            e.printStackTrace();
        }
    }
}
