/*
 * Data holder for one class notice as stored by the notice mapper and returned by the endpoints:
 * ID, class ID, content, sender, pin flag, and how and when it is sent. The controller fills
 * sendUser from the request header and sets sendTime to the current time when no fixSendTime is
 * given. So sendTime holds the moment of sending and fixSendTime the scheduled one.
 */
package com.belvefen.pd.elearning.classes.notice.service;

import java.util.Date;

public class ClassNotice {
    /**
     * Codes for sendType: 1 sends at once, 2 sends at fixSendTime. They are static but not final,
     * so any code can reassign them and change every later comparison against them.
     */
    public static Integer SEND_TYPE_NOW=1; //即时发送
    public static Integer SEND_TYPE_TIME=2;  //定时发送

    //班级通知ID
    private String trainingClassNoticeID;
    //发送方式
    private Integer sendType;
    //定时发送时间
    private Date fixSendTime;
    //是否为置顶
    private Integer isTop;
    //发送人
    private String sendUser;
    //发送时间
    private Date sendTime;
    //班级ID
    private String classID;
    //通知内容
    private String noticeComtent;

    public void setTrainingClassNoticeID(String trainingClassNoticeID) {
        this.trainingClassNoticeID = trainingClassNoticeID;
    }

    public String getTrainingClassNoticeID() {
        return this.trainingClassNoticeID;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public Integer getSendType() {
        return this.sendType;
    }

    public void setFixSendTime(Date fixSendTime) {
        this.fixSendTime = fixSendTime;
    }

    public Date getFixSendTime() {
        return this.fixSendTime;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getIsTop() {
        return this.isTop;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public String getSendUser() {
        return this.sendUser;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Date getSendTime() {
        return this.sendTime;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassID() {
        return this.classID;
    }

    public void setNoticeComtent(String noticeComtent) {
        this.noticeComtent = noticeComtent;
    }

    public String getNoticeComtent() {
        return this.noticeComtent;
    }
}
