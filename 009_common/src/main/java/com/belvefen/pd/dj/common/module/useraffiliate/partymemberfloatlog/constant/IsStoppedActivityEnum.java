/*
 * Yes/no flag as an int code, read through getValue: YES is 1 and NO is 0.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant;

public enum IsStoppedActivityEnum {

    YES(1),
    NO(0);

    private  int value;

    IsStoppedActivityEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
