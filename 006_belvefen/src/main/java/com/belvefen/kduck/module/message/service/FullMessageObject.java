package com.belvefen.kduck.module.message.service;

import com.belvefen.kduck.module.message.service.valuemap.MessageObject;
import com.belvefen.kduck.module.message.service.valuemap.MessageSendWay;

import java.util.List;

/**
 * A message object with its send ways, as MessageServiceImpl.getMessageObjectByCode finds it.
 */
public class FullMessageObject {

    private final MessageObject messageObject;
    private final List<MessageSendWay> sendWayList;

    public FullMessageObject(MessageObject messageObject, List<MessageSendWay> sendWayList) {
        this.messageObject = messageObject;
        this.sendWayList = sendWayList;
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }

    /** The send ways in their order number. */
    public List<MessageSendWay> getSendWayList() {
        return sendWayList;
    }
}
