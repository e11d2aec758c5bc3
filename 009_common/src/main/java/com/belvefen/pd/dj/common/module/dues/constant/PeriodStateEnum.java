/*
 * Marks whether a payment period is open for paying, with CLOSE stored as 0 and OPEN as 1.
 */
package com.belvefen.pd.dj.common.module.dues.constant;

/**
 * 是否开放缴费
 */
public enum PeriodStateEnum {
    CLOSE(0), OPEN(1);

    private int value;

    PeriodStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
