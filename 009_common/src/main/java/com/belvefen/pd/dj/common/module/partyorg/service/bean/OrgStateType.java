/*
 * Maps the two organization states to integer codes, ACTIVE to 1 and NOT_ACTIVE to 2, which
 * getValue returns.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.bean;

public enum OrgStateType {

    ACTIVE(1),

    NOT_ACTIVE(2);

    private Integer orgState;

    OrgStateType(Integer orgState){
        this.orgState=orgState;
    }

    public Integer getValue() {
        return orgState;
    }
}
