/*
 * Serializable data holder for one message of a dialogue; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString, so the class holds only the fields.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * One message of a dialogue between two users (table k_message_record).
 */
@Data
public class MessageRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String messageId;
    private String dialogueId;
    private String content;
    private String senderId;
    private String senderName;
    private Integer senderType;
    /**
     * Each side of the message has its own show flag, so one user can hide a message while the
     * other still sees it.
     */
    private Integer senderShow;
    private String receiverId;
    private String receiverName;
    private Integer receiverType;
    private Integer receiverShow;
    private Integer messageState;
    private Date sendTime;
}
