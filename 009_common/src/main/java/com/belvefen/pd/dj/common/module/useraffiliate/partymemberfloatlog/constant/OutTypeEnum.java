/*
 * Enum giving INNER the int code 1 and OUTER the code 2, read through getValue.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant;

public enum OutTypeEnum {
    INNER(1),//区内流动
    OUTER(2);//跨区流动

    private  int value;

    OutTypeEnum(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }
}
