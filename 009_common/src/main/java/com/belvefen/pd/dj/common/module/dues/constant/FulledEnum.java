/*
 * Stores whether a notice or payment covered the full amount as an integer, with YES as 1 and NO
 * as 0.
 */
package com.belvefen.pd.dj.common.module.dues.constant;

/**
 * 是否足额【通知操作（是否足额）/缴费操作】
 */
public enum FulledEnum {
    YES(1), NO(0);

    private int value;

    FulledEnum(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
