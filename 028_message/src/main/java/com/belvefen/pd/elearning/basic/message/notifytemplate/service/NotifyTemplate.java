package com.belvefen.pd.elearning.basic.message.notifytemplate.service;

import java.io.Serializable;

import lombok.Data;

/**
 * A notify template (table k_notify_template): the text that one sender ("notify", "sms", ...)
 * sends for a notify model, with ${key} placeholders.
 */
@Data
public class NotifyTemplate implements Serializable {
    private static final long serialVersionUID = 1L;
    private String templateId;
    private String notifyModelId;
    private String notifySenderCode;
    private String uniqueCode;
    private String title;
    private String content;
    private Integer state;
}
