/*
 * Message payload read from JSON by the receiver: a model code used to look up notify templates,
 * plus the notify record whose fields are copied into each outgoing notification.
 */
package com.belvefen.pd.elearning.basic.message.message;

import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecord;

public class SystemMsgMessage {
    private String modelCode;
    private NotifyRecord notifyRecord;


    /**
     * Argument order is model code first, then the record.
     */
    public SystemMsgMessage(String  modelCode, NotifyRecord notifyRecord){
        this.notifyRecord = notifyRecord;
        this.modelCode = modelCode;
    }

    public SystemMsgMessage() {

    }

    public NotifyRecord getNotifyRecord() {
        return notifyRecord;
    }

    public void setNotifyRecord(NotifyRecord notifyRecord) {
        this.notifyRecord = notifyRecord;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }
}
