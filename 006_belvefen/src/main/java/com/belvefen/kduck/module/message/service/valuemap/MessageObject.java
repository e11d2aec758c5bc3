/*
 * Typed view over a ValueMap: each getter and setter reads or writes one fixed key, so values
 * stored in the map under those keys are what the getters return. The Map constructor passes its
 * values to ValueMap as they are.
 */
package com.belvefen.kduck.module.message.service.valuemap;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * A message object (row of k_msg_object): a message found by its code, with the template whose
 * ${name} placeholders are filled from the send parameters.
 */
public class MessageObject extends ValueMap {
    /**
     * Keys of the underlying map; putting a value under a different spelling leaves the matching
     * getter returning what ValueMap gives for an absent key.
     */
    public static final String MSG_OBJECT_ID = "msgObjectId";
    public static final String MSG_CODE = "msgCode";
    public static final String MSG_NAME = "msgName";
    public static final String MSG_TEMPLATE = "msgTemplate";

    public MessageObject() {
    }

    public MessageObject(Map<String, Object> values) {
        super(values);
    }

    public String getMsgObjectId() {
        return super.getValueAsString(MSG_OBJECT_ID);
    }

    public void setMsgObjectId(String msgObjectId) {
        super.setValue(MSG_OBJECT_ID, msgObjectId);
    }

    public String getMsgCode() {
        return super.getValueAsString(MSG_CODE);
    }

    public void setMsgCode(String msgCode) {
        super.setValue(MSG_CODE, msgCode);
    }

    public String getMsgName() {
        return super.getValueAsString(MSG_NAME);
    }

    public void setMsgName(String msgName) {
        super.setValue(MSG_NAME, msgName);
    }

    public String getMsgTemplate() {
        return super.getValueAsString(MSG_TEMPLATE);
    }

    public void setMsgTemplate(String msgTemplate) {
        super.setValue(MSG_TEMPLATE, msgTemplate);
    }
}
