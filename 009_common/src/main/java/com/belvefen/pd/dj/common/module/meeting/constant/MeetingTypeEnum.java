/*
 * Gives each meeting type an int code from 1 to 6; DANGKE is declared before DANGXIAOZUHUI, so
 * ordinal() differs from getValue for both.
 */
package com.belvefen.pd.dj.common.module.meeting.constant;

/**
 * 会议类型枚举
 */
public enum MeetingTypeEnum {
    DANGWEIHUI(1),
    ZHIWEIHUI(2),
    DANGYUANDAHUI(3),
    DANGKE(5),
    DANGXIAOZUHUI(4),
    ZHUTIDANGRI(6);


    private int value;

    MeetingTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
