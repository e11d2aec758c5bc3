package com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * A notification sent to one receiver (table k_notify_record). userList, valuesList, paramList
 * and templateIds are not stored: they carry the receivers and placeholder values of a send.
 */
@Data
public class NotifyRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mesNotifyId;
    private String modelId;
    private String modelDesc;
    private String templateId;
    private String notifySenderCode;
    private String content;
    private String senderId;
    private String senderName;
    private Date sendTime;
    private Integer state;
    private String notifyLog;
    private String receiverId;
    private String receiverName;
    private Integer receiverState;
    private Integer visible;
    private String sourceType;
    private String sourceId;
    private List<NotifyUserInfo> userList;
    private List<String> valuesList;
    private List<NotifyParam> paramList;
    private String[] templateIds;
}
