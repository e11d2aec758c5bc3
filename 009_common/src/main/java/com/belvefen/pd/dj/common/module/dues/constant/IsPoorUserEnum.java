/*
 * Flags whether a party member is in financial hardship, with YES stored as 1 and NO as 0.
 */
package com.belvefen.pd.dj.common.module.dues.constant;

/**
 * 是否贫困党员
 */
public enum IsPoorUserEnum {
    YES(1),NO(0);
    private int value;

    IsPoorUserEnum(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
