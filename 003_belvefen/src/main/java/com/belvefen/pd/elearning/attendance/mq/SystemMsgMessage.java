package com.belvefen.pd.elearning.attendance.mq;

/**
 * A system message for the message service: the template's model code and the record to send.
 */
public class SystemMsgMessage {
    private String modelCode;
    private NotifyRecord notifyRecord;

    public SystemMsgMessage() {
    }

    public SystemMsgMessage(String modelCode, NotifyRecord notifyRecord) {
        this.modelCode = modelCode;
        this.notifyRecord = notifyRecord;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public NotifyRecord getNotifyRecord() {
        return notifyRecord;
    }

    public void setNotifyRecord(NotifyRecord notifyRecord) {
        this.notifyRecord = notifyRecord;
    }
}
