/*
 * Three unit-type codes, numbered 1 to 3, each exposed as a primitive int by getValue.
 */
package com.belvefen.pd.dj.common.module.partyorg.constant;

public enum  OrgUnitTypeEnum {

    EQUAL_PARENT(1),
    FAREN(2),
    LIANHE(3);

    private int value;

    OrgUnitTypeEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

}
