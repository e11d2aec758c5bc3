/*
 * Consumes system notification messages from the queue "queueMessage" and turns each JSON payload
 * into notify records for every listed user, once per template found for the payload's model code.
 * onReceive parses the string, stamps system sender fields, fills template placeholders from the
 * record's value list in order, then stores an in-site notice or sends an SMS and stores its
 * outcome. One NotifyRecordResult object is reused for all templates and users, so a field set for
 * one stays set until it is overwritten.
 */
package com.belvefen.pd.elearning.basic.message.message;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.basic.message.notify.service.MessageConstant;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.INotifyRecordService;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordResult;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyUserInfo;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.INotifyModelService;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModel;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.INotifyTemplateService;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateQuery;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;
import com.belvefen.pd.elearning.basic.message.sms.service.ISmsSender;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SystemMsgReceiver extends MessageReceiver {

    @Autowired
    private INotifyRecordService  notifyRecordService;
    @Autowired
    private INotifyTemplateService notifyTemplateService;

    @Autowired
    private INotifyModelService notifyModelService;
    @Autowired
    private ISmsSender sendSmsManager;


    /**
     * Listener entry point; it only hands the message to the base class.
     */
    @Override
    @RabbitListener(queues = "queueMessage")
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);
    }

    @Override
    protected void onReceive(String message) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON properties are ignored, so extra payload fields don't make parsing
            // fail.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
            SystemMsgMessage readValue = objectMapper.readValue(message, SystemMsgMessage.class);
            String queryUniqueCode = readValue.getModelCode();
            NotifyRecordResult notifyRecord = new NotifyRecordResult();
            // Spring's copyProperties copies same-named properties and rejects a null source, so a
            // payload without notifyRecord ends in the catch below.
            BeanUtils.copyProperties(readValue.getNotifyRecord(),notifyRecord);
            notifyRecord.setSenderId("-1");
            notifyRecord.setSenderName("系统发送");
            notifyRecord.setSendTime(new Date());
            notifyRecord.setState(1);
            NotifyTemplateQuery query = new NotifyTemplateQuery();
            query.setQueryUniqueCode(queryUniqueCode);
            List<NotifyTemplateResult> templateList = notifyTemplateService.findNotifyTemplateList(query);

            // Nothing is sent for a null or empty user list. The model comes from the first
            // template only, so an empty template list throws here.
            if(notifyRecord.getUserList() != null && notifyRecord.getUserList().size() > 0){
                NotifyModel notifyModel = notifyModelService.findNotifyModelById(templateList.get(0).getNotifyModelId());
                for(NotifyTemplateResult templateResult : templateList){
                    notifyRecord.setModelId(notifyModel.getNotifyModelId());
                    notifyRecord.setModelDesc(notifyModel.getDescription());
                    notifyRecord.setTemplateId(templateResult.getTemplateId());
                    notifyRecord.setNotifySenderCode(templateResult.getNotifySenderCode());


                    Map<String, Object> ss = new HashMap<>();
                    String content = templateResult.getContent().toString();
                    Pattern p = Pattern.compile("(\\$\\{)([\\w]+)(\\})"); // 匹配的模式
                    Matcher m = p.matcher(content);
                    StringBuffer sb = new StringBuffer();
                    int i=0;
                    // Placeholders ${word} are filled by position from valuesList, not by key
                    // name: "Hi ${a}, ${b} opens" with values ["x","y"] gives "Hi x, y opens". Too
                    // few values throws IndexOutOfBoundsException, and a '$' or '\' in a value is
                    // read by appendReplacement as a group reference or escape.
                    while (m.find()) {
                        String name = m.group(2);// 键名
                        m.appendReplacement(sb, (String) notifyRecord.getValuesList().get(i));// 按顺序用valuesList中的值替换占位符
                        i++;
                    }
                    // Keeps the text after the last placeholder.
                    m.appendTail(sb);
                    notifyRecord.setContent(sb.toString());

                    // Receiver fields are overwritten on the shared record before each save,
                    // starting in the not-received state.
                    for(NotifyUserInfo notifyUser : notifyRecord.getUserList()){
                        notifyRecord.setReceiverId(notifyUser.getUserId());
                        notifyRecord.setReceiverName(notifyUser.getDisplayName());
                        notifyRecord.setReceiverState(MessageConstant.RECEIVE_STATE_NO);
                        // Sender code "notify" saves at once; "sms" sends first, then saves; any
                        // other code saves nothing.
                        if("notify".equals(templateResult.getNotifySenderCode())){
                            notifyRecordService.addNotifyRecord(notifyRecord);
                        }else if("sms".equals(templateResult.getNotifySenderCode())){

                            String sendresult = "";
                            // A missing or empty phone skips sending and sets state 2 with a log
                            // text; a send exception also sets state 2, logging its message.
                            if(notifyUser.getMobilePhone() != null && !notifyUser.getMobilePhone().isEmpty()){
                                try {
                                    this.sendSmsManager.send(notifyUser.getMobilePhone(),sb.toString());

                                } catch (Exception e) {

                                    notifyRecord.setState(2);
                                    notifyRecord.setNotifyLog(e.getMessage());
                                }
                            }else{
                                notifyRecord.setState(2);
                                notifyRecord.setNotifyLog("手机号不存在");
                            }

                            if(sendresult != null && sendresult != ""){
                                notifyRecord.setState(2);
                                notifyRecord.setNotifyLog(sendresult);
                            }
                            // Only a record still in state 1 is marked received.
                            if(notifyRecord.getState() == 1){
                                notifyRecord.setReceiverState(MessageConstant.RECEIVE_STATE_YES);
                            }
                            notifyRecordService.addNotifyRecord(notifyRecord);

                        }
                    }
                }
            }


        } catch (Exception e) {
            // All failures are printed here, so no exception leaves onReceive.
            e.printStackTrace();
        }
    }
}
