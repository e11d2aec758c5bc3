/*
 * Loads message settings through the inherited DefaultService helpers and the injected MessageDao.
 * A send way is looked up by code straight from the DAO. A full message object takes two queries:
 * one that finds the object by its code, then one that reads its send ways, filtered by that
 * object's ID and sorted by order_num. The two results are then combined into one
 * FullMessageObject.
 */
package com.belvefen.kduck.module.message.service.impl;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.message.service.FullMessageObject;
import com.belvefen.kduck.module.message.service.MessageService;
import com.belvefen.kduck.module.message.service.valuemap.GlobalSendWay;
import com.belvefen.kduck.module.message.service.valuemap.MessageObject;
import com.belvefen.kduck.module.message.service.valuemap.MessageSendWay;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.elearning.basic.message.dao.MessageDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageServiceImpl extends DefaultService implements MessageService {

    @Autowired
    private MessageDao messageDao;

    @Override
    public GlobalSendWay getSendWayByCode(String sendWayCode) {
        // The code goes unchanged to the DAO's type lookup, and this method adds no checks of its
        // own.
        return messageDao.getSendWayByType(sendWayCode);
    }

    /**
     * The message object of the code (k_msg_object) with its send ways (k_msg_send_way, in order
     * number); null when no message object has the code.
     */
    public FullMessageObject getMessageObjectByCode(String msgCode) {
        MessageObject messageObject = super.getForBean(CODE_MSG_OBJECT, MessageObject.MSG_CODE, msgCode,
                MessageObject::new);
        if (messageObject == null) {
            return null;
        }
        Map<String, Object> paramMap = new HashMap<>();
        // This key must match the parameter name given to the where clause below, because the two
        // are tied only by this string.
        paramMap.put("msgObjectId", messageObject.getMsgObjectId());
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(CODE_MSG_SEND_WAY), paramMap);
        builder.where("msg_object_id", ConditionBuilder.ConditionType.EQUALS, "msgObjectId")
                .orderBy().asc("order_num");
        // Each result row is wrapped into a MessageSendWay through its map constructor before the
        // list is paired with the message object.
        List<MessageSendWay> sendWayList = super.listForBean(builder.build(), MessageSendWay::new);
        return new FullMessageObject(messageObject, sendWayList);
    }

}
