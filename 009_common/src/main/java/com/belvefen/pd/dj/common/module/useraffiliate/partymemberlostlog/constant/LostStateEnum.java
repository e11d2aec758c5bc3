package com.belvefen.pd.dj.common.module.useraffiliate.partymemberlostlog.constant;

/**
 * 失联状态: 1 失联, 2 未失联 (as the member's isLostedPartyMember is stored).
 */
public enum LostStateEnum {

    LOST(1), NOT_LOST(2);

    private final Integer value;

    LostStateEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
