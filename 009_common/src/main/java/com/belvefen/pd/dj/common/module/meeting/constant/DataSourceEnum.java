/*
 * Gives each data source choice a fixed int code from 1 to 4, read through getValue.
 */
package com.belvefen.pd.dj.common.module.meeting.constant;

/**
 * @Description 数据来源
 */
public enum DataSourceEnum {
    //全部
    ALL(1),
    //所有组织全部党员
    HRALL(2),
    //所有组织
    ORG(3),
    //手动输入
    INPUT(4);

    private int value;

    DataSourceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
