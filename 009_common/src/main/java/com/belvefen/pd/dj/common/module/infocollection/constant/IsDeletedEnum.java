/*
 * Delete flag for entry tables, 0 active and 1 logically deleted, read through getValue.
 */
package com.belvefen.pd.dj.common.module.infocollection.constant;

/**
 * @Description 信息录入表的删除状态
 */
public enum IsDeletedEnum {
    /**
     * 0-激活
     */
    ACTIVE(0),
    /**
     * 1-逻辑删除
     */
    DELETED(1),
    ;

    private int value;

    IsDeletedEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
