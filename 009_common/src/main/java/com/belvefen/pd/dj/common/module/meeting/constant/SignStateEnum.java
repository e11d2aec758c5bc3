/*
 * Gives the signed-in and absent states int codes 1 and 2, read through getValue.
 */
package com.belvefen.pd.dj.common.module.meeting.constant;

/**
 * @Description 签到状态
 */
public enum SignStateEnum {
    //已签到
    SIGNIN(1),
    //缺席
    ABSENT(2);

    private int value;

    SignStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
