/*
 * Gives the default and special issue types int codes 1 and 2 through getValue.
 */
package com.belvefen.pd.dj.common.module.meeting.constant;

/**
 * @Description 发起类型
 */
public enum IssueTypeEnum {
    //默认
    DEFAULT(1),
    //专项
    SPECIAL(2);

    private int value;

    IssueTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
