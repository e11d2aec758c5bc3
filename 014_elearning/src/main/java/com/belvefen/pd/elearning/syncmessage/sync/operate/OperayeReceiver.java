/*
 * Consumes operation events from the RabbitMQ queue "queueOperate", parses each JSON payload into
 * an OperateEvent and records it through one of three services chosen by its subject. A "visit"
 * subject adds a visit record. A "login" subject closes the user's open login and, for LOGIN,
 * starts a new one. Any other subject opens or closes a learning record. Any failure is printed
 * and the message is dropped.
 */
package com.belvefen.pd.elearning.syncmessage.sync.operate;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.operate.service.learning.LearningEvent;
import com.belvefen.pd.elearning.operate.service.learning.LearningEventService;
import com.belvefen.pd.elearning.operate.service.login.LoginEvent;
import com.belvefen.pd.elearning.operate.service.login.LoginEventService;
import com.belvefen.pd.elearning.operate.service.visit.VisitEvent;
import com.belvefen.pd.elearning.operate.service.visit.VisitEventService;

import java.util.Date;
import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OperayeReceiver extends MessageReceiver{


    @Autowired
    private LoginEventService loginEventService;
    @Autowired
    private LearningEventService learningEventService;
    @Autowired
    private VisitEventService visitEventService;


    /**
     * The listener annotations bind this method to "queueOperate"; it passes the raw KMessage to
     * the base class.
     */
    @Override
    @RabbitListener(queues = {"queueOperate"})
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);
    }

    @Override
    protected void onReceive(String message){
        try {
            // A fresh ObjectMapper is built for every message; malformed JSON throws here and ends
            // up in the catch below.
            OperateEvent operateEvent = new ObjectMapper().readValue(message, OperateEvent.class);
            // A missing subject throws a NullPointerException here, which the catch swallows like
            // any other error.
            if(operateEvent.getSubject().equals("visit")){
                VisitEvent event = new VisitEvent();
                event.setUserID(operateEvent.getUserID());
                event.setLoginID(operateEvent.getLoginID());
                event.setVisitOrigin(operateEvent.getOrigin());
                event.setVisitPage(operateEvent.getPage());
                event.setTerminalInfo(operateEvent.getTerminal());
                event.setIp(operateEvent.getIp());
                // The event date is the time of receipt, not a time carried in the message.
                event.setEventDate(new Date());
                visitEventService.addVisitEvent(event);
            }else if(operateEvent.getSubject().equals("login")){
                // The LOGIN branch closes before it adds, so the lookup cannot pick up the record
                // being created.
                if(operateEvent.getEventType().equals("LOGIN")){
                    LoginEvent event = new LoginEvent(operateEvent.getUserID(),operateEvent.getLoginID(),new Date(),
                            operateEvent.getEventType(),operateEvent.getOrigin(),operateEvent.getTerminal(),operateEvent.getIp());
                    // Only the first open LOGIN record in the returned list is closed; any others
                    // keep type LOGIN.
                    List<LoginEvent> loginEventList = loginEventService.getLoginEventByUser(operateEvent.getUserID(),"LOGIN");
                    if(loginEventList != null && loginEventList.size() > 0){
                        LoginEvent loginEventByUser = loginEventList.get(0);
                        loginEventByUser.setEventType("LOGOUT");
                        loginEventByUser.setEventDateEnd(new Date());
                        loginEventService.updateLoginEvent(loginEventByUser);
                    }
                    loginEventService.addLoginEvent(event);
                }else{
                    // Any login event type other than LOGIN, for example LOGOUT, only closes the
                    // first open LOGIN record and adds nothing.
                    List<LoginEvent> loginEventList = loginEventService.getLoginEventByUser(operateEvent.getUserID(),"LOGIN");
                    if(loginEventList != null && loginEventList.size() > 0){
                        LoginEvent loginEventByUser = loginEventList.get(0);
                        loginEventByUser.setEventType("LOGOUT");
                        loginEventByUser.setEventDateEnd(new Date());
                        loginEventService.updateLoginEvent(loginEventByUser);
                    }
                }

            }else {
                // Every subject other than "visit" and "login" is treated as a learning event.
                if(operateEvent.getEventType().equals("OPEN")){
                    LearningEvent event = new LearningEvent(operateEvent.getUserID(),operateEvent.getLoginID(),operateEvent.getCourseID(),operateEvent.getEventType(),
                            operateEvent.getOrigin(),operateEvent.getTerminal(),operateEvent.getIp(),new Date(),null);
                    learningEventService.addLearningEvent(event);
                }else{
                    // The open record is looked up by user only, so the course ID of a closing
                    // event is not matched against it.
                    List<LearningEvent> learningEventlist = learningEventService.getLearningEventByUser(operateEvent.getUserID(),"OPEN");
                    if(learningEventlist != null && learningEventlist.size() > 0){
                        LearningEvent learningEventByUser = learningEventlist.get(0);
                        learningEventByUser.setEventType("EXIT");
                        learningEventByUser.setEventDateEnd(new Date());
                        learningEventService.updateLearningEvent(learningEventByUser);
                    }

                }
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so this method returns normally even when
            // the event was not stored.
            e.printStackTrace();

        }
    }

}
