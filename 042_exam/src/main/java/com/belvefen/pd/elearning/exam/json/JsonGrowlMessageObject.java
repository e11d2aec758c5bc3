package com.belvefen.pd.elearning.exam.json;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * A reply that the page shows as a growl message: a title, a text and its kind.
 */
public class JsonGrowlMessageObject<T> extends JsonObject<T> {

    public enum MessageType { WARN, ERROR }

    private String title;
    private String growlMessage;
    private MessageType messageType;

    public JsonGrowlMessageObject(String title, String growlMessage, MessageType messageType) {
        this.title = title;
        this.growlMessage = growlMessage;
        this.messageType = messageType;
        setCode(ERROR_CODE);
        setMessage(growlMessage);
    }

    public String getTitle() {
        return title;
    }

    public String getGrowlMessage() {
        return growlMessage;
    }

    public MessageType getMessageType() {
        return messageType;
    }
}
