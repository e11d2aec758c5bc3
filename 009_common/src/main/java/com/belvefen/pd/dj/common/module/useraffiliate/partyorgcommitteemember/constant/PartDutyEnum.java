/*
 * Maps four party secretary duties to their duty codes, which are read through getValue; for
 * example, DANGWEISHUJI gives H001.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.constant;

public enum  PartDutyEnum {

    /**
     * 党委书记H001
     */
    DANGWEISHUJI("H001"),
    /**
     * 党组书记H007
     */
    DANGZUSHUJI("H007"),
    /**
     * 党总支书记H010
     */
    DANGZONGZHISHUJI("H010"),
    /**
     * 党支部书记H013
     */
    DANGZHIBUSHUJI("H013");


    private String duty;


    private PartDutyEnum(String duty) {
        this.duty = duty;
    }

    public String getValue() {
        return duty;
    }
}
