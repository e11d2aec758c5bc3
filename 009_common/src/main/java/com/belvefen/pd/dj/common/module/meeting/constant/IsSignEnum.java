/*
 * Gives the sign-in required and not-required choices int codes 1 and 0 through getValue.
 */
package com.belvefen.pd.dj.common.module.meeting.constant;

/**
 * @Description 是否需要签到
 */
public enum IsSignEnum {
    //需要
    YES(1),
    //不需要
    NO(0);

    private int value;

    IsSignEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
