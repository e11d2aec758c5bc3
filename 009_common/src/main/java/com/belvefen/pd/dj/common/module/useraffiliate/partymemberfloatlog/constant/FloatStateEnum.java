/*
 * Enum mapping three states to the int codes 0, 1 and 2, read through getValue; the codes follow
 * declaration order.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant;

public enum FloatStateEnum {

    //未流入
    GO_BACK(0),
    //待确认
    UNCONFIRMED(1),
    //流入中
    IN_THE_FLOW(2);

    private int value;

    FloatStateEnum(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }
}
