/*
 * Encodes the handler's processing state for a notice tier, with NO as 0 and YES as 1, read
 * through getValue.
 */
package com.belvefen.pd.dj.common.module.dues.constant;

/**
 * 经办人处理状态【通知档次】
 */
public enum  HandleStateEnum {
    NO(0),YES(1);

    private int value;

    HandleStateEnum(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
