/*
 * Codes a dues payment state as an integer from -1 to 2 and maps a stored code back to its display
 * label.
 */
package com.belvefen.pd.dj.common.module.dues.constant;

/**
 * 缴费状态
 */
public enum PayStateEnum {
    DISABLED(-1),NOT_PAY(0),NOT_FULL_AMOUNT(1),FULL_AMOUNT(2);

    private int value;

    PayStateEnum(int value){
        this.value = value;
    }

    /**
     * Checks each constant in turn, so that 1 gives the not-full-amount label; other codes return
     * null, and a null argument throws NullPointerException on unboxing.
     */
    public static String getPayStateValue(Integer payState){
        if(payState == DISABLED.getValue()){
            return "已作废";
        } else if(payState == NOT_PAY.getValue()){
            return "未交费";
        } else if(payState == NOT_FULL_AMOUNT.getValue()){
            return "未足额";
        } else if(payState == FULL_AMOUNT.getValue()){
            return "足额";
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
