/*
 * Values for whether a strategy forced confirmation: -1 means not forced, 0 not forced and
 * expired, 1 forced, each read through getValue.
 */
package com.belvefen.pd.dj.common.module.infocollection.constant;

/**
 * 信息采集-是否策略强制确认
 */
public enum InfoForceConfirm {
    /**
     * -1-非强制确认
     */
    UNFORCE_CONFIRMED(-1),
    /**
     * 0-非强制确认过期
     */
    UNFORCE_CONFIRMED_TIMEOUT(0),
    /**
     * 1-强制确认
     */
    FOURCE_CONFIRMED(1),
    ;

    private int value;

    InfoForceConfirm(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
