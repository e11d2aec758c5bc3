package com.belvefen.kduck.module.message.service.valuemap;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * A send way of a message object (row of k_msg_send_way): the send way key (e.g. "outer:email",
 * see MessageConstants) through whose message sender the message goes out.
 */
public class MessageSendWay extends ValueMap {
    public static final String MSG_SEND_WAY_ID = "msgSendWayId";
    public static final String MSG_OBJECT_ID = "msgObjectId";
    public static final String SEND_WAY_CODE = "sendWayCode";
    public static final String ORDER_NUM = "orderNum";

    public MessageSendWay() {
    }

    public MessageSendWay(Map<String, Object> values) {
        super(values);
    }

    public String getMsgSendWayId() {
        return super.getValueAsString(MSG_SEND_WAY_ID);
    }

    public String getMsgObjectId() {
        return super.getValueAsString(MSG_OBJECT_ID);
    }

    public String getSendWayCode() {
        return super.getValueAsString(SEND_WAY_CODE);
    }

    public Integer getOrderNum() {
        return super.getValueAsInteger(ORDER_NUM);
    }
}
