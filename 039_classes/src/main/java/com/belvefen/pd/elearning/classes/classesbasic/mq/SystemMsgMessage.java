/*
 * Envelope for a system notification: a model code naming the kind of notice, plus a NotifyRecord,
 * sent as JSON by SystemMsgSender.
 */
package com.belvefen.pd.elearning.classes.classesbasic.mq;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;

public class SystemMsgMessage {


    /**
     * Values for modelCode; consumers receive these exact strings.
     */
    public static final String CLASS_DISCUSSION_NEWMSG = "ClassDiscussionNewMsg";
    public static final String TRAINING_SIGN_PASS="TrainingSignPass";
    public static final String CERTIFICATE_ISSUED="CertificateIssued";
    public static final String REGISTRATION_SIGNPASS="RegistrationSignPass";
    public static final String OPEN_CLASS_REMIND="OpenClassRemind";
    public static final String TRAINING_WORK_AUDIT="TrainingWorkAudit";
    public static final String TRAINING_LEAVE_AUDIT="TrainingLeaveAudit";
    public static final String ROLLCALL_TRAINING_SIGNPASS="RollCallTrainingSignPass";
    private String modelCode;
    private NotifyRecord notifyRecord;


    /**
     * Both fields are set here, so a message built this way needs no setter calls before sending.
     */
    public SystemMsgMessage(String modelCode, NotifyRecord notifyRecord) {
        this.notifyRecord = notifyRecord;
        this.modelCode = modelCode;
    }
    /**
     * No-argument constructor, for filling fields through setters or for JSON mapping.
     */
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
