/*
 * Pairs each assessment state constant with a fixed Integer code, 0 through 5 in declaration
 * order, read back by getValue.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.Enum;

/**
 * @Description 枚举类
 */
public enum State {
    DRAFT_STATE(0),
    AUDIT_STATE(1),
    UPDATE_STATE(2),
    REJECT_STATE(3),
    PASS_STATE(4),
    ALREADY_ASSESS(5);
    private Integer state;

    State(Integer state) {
        this.state = state;
    }
    public Integer getValue(){
        return state;
    }
}
