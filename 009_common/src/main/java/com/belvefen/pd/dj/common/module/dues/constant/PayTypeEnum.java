/*
 * Distinguishes a normal dues payment, stored as 1, from a back payment, stored as 2.
 */
package com.belvefen.pd.dj.common.module.dues.constant;

/**
 * 缴费类型
 */
public enum PayTypeEnum {

    NORMAL(1), PAY_BACK(2);

    private int value;

    PayTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
