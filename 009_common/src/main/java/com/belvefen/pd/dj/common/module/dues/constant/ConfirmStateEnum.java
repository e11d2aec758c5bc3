/*
 * Maps the superior's review state for a notice tier to stored integers, with NO as 0 and YES as
 * 1.
 */
package com.belvefen.pd.dj.common.module.dues.constant;

/**
 * 上级审核状态【通知档次】
 */
public enum  ConfirmStateEnum {
    NO(0),YES(1);

    private int value;

    ConfirmStateEnum(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
