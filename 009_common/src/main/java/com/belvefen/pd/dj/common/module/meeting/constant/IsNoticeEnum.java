/*
 * Gives the send and don't-send choices int codes 1 and 0, read through getValue.
 */
package com.belvefen.pd.dj.common.module.meeting.constant;

/**
 * 是否发送短信通知
 */
public enum IsNoticeEnum {
    //发送
    YES(1),
    //不发送
    NO(0);

    private int value;

    IsNoticeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
