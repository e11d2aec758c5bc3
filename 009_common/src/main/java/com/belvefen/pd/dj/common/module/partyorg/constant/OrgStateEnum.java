/*
 * Maps the active and inactive organization states to the integers 1 and 0 used in queries.
 */
package com.belvefen.pd.dj.common.module.partyorg.constant;

public enum OrgStateEnum {

    ACTIVE(1),
    NOT_ACTIVE(0);

    private Integer orgState;

    OrgStateEnum(Integer orgState){
        this.orgState = orgState;
    }

    public Integer getValue(){
        return orgState;
    }

}
