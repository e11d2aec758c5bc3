package com.belvefen.kduck.module.message.sender;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.message.exception.NotSupportSenderException;
import com.belvefen.kduck.module.message.service.FullMessageObject;
import com.belvefen.kduck.module.message.service.MessageService;
import com.belvefen.kduck.module.message.service.impl.MessageServiceImpl;
import com.belvefen.kduck.module.message.service.valuemap.MessageObject;
import com.belvefen.kduck.module.message.service.valuemap.MessageSendWay;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.service.ValueMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sends a message object, found by its code, to receivers (k_user ids) through the message sender
 * of each of its send ways, with the ${name} placeholders of its template filled from the
 * parameters.
 */
@Component
public class MessageSenderFactoryBean {

    /** Name of the table of users that receiver ids refer to. */
    private static final String CODE_USER = "k_user";

    @Autowired
    private MessageServiceImpl messageService;

    @Autowired
    private List<MessageSender> messageSenderList;

    /**
     * @param msgCode     code of the message object (k_msg_object.msg_code)
     * @param receiverIds user ids (k_user.user_id); ids without a user are left out
     * @param paramMap    values of the template's placeholders; "messageName" (the mail subject)
     *                    defaults to the message object's name
     * @param saveRecord  true keeps the outcome of each send (per send way and receiver) in
     *                    k_msg_send_record
     * @throws IllegalArgumentException  when no message object has the code
     * @throws NotSupportSenderException when a send way has no sender; then nothing is sent
     */
    public void sendMessage(String msgCode, String[] receiverIds, Map<String, String> paramMap, boolean saveRecord) {
        FullMessageObject fullMessageObject = messageService.getMessageObjectByCode(msgCode);
        if (fullMessageObject == null) {
            throw new IllegalArgumentException("消息对象不存在：" + msgCode);
        }
        MessageObject messageObject = fullMessageObject.getMessageObject();

        List<MessageSender> senders = new ArrayList<>();
        for (MessageSendWay sendWay : fullMessageObject.getSendWayList()) {
            senders.add(getSender(sendWay.getSendWayCode()));
        }

        Map<String, String> params = new HashMap<>();
        params.put("messageName", messageObject.getMsgName());
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        List<User> users = listUsers(receiverIds);
        if (users.isEmpty()) {
            return;
        }

        for (int i = 0; i < senders.size(); i++) {
            String sendWayCode = fullMessageObject.getSendWayList().get(i).getSendWayCode();
            senders.get(i).send(messageObject.getMsgTemplate(), params, users,
                    (sendStatus, msgContent, user, code, exception) -> {
                        if (saveRecord) {
                            ValueMap record = new ValueMap();
                            record.setValue("msgObjectId", messageObject.getMsgObjectId());
                            record.setValue("msgCode", messageObject.getMsgCode());
                            record.setValue("sendWayCode", sendWayCode);
                            record.setValue("receiverId", user.getUserId());
                            record.setValue("receiverName", user.getUserName());
                            record.setValue("msgContent", msgContent);
                            record.setValue("sendStatus", sendStatus ? 1 : 0);
                            record.setValue("failReason", exception);
                            record.setValue("sendTime", new java.sql.Timestamp(System.currentTimeMillis()));
                            messageService.add(MessageService.CODE_MSG_SEND_RECORD, record);
                        }
                    });
        }
    }

    private MessageSender getSender(String sendWayCode) {
        for (MessageSender sender : messageSenderList) {
            if (sender.support(sendWayCode)) {
                return sender;
            }
        }
        throw new NotSupportSenderException("不支持的发送方式：" + sendWayCode);
    }

    private List<User> listUsers(String[] receiverIds) {
        if (receiverIds == null || receiverIds.length == 0) {
            return new ArrayList<>();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userIds", Arrays.asList(receiverIds));
        SelectBuilder builder = new SelectBuilder(messageService.getEntityDef(CODE_USER), paramMap);
        builder.where("user_id", ConditionBuilder.ConditionType.IN, "userIds");
        return messageService.listForBean(builder.build(), User::new);
    }
}
