/*
 * Carries one state change of a business record as plain strings: the model code, the business ID,
 * and the state before and after. The constants hold string codes for a model and an action, plus
 * three Integer audit results: 1 yes, 2 no, 3 waiting.
 */
package com.belvefen.pd.elearning.classes.message;

/**
 * 班级状态变化消息体
 */
public class FsmInstanceStateMessage {
    public static final String MODEL_OTHER_USER_AUDIT = "otheruseraudit";
    public static final String ACTION_SUBMIT = "submit";
    public static final Integer AUDIT_YES = 1;
    public static final Integer AUDIT_NO = 2;
    public static final Integer AUDIT_WAIT = 3;

    /**
     * 模型CODE
     */
    private String modelCode;
    /**
     * 业务ID
     */
    private String businessID;
    /**
     * 之前的状态
     */
    private String fromState;
    /**
     * 变化之后的状态
     */
    private String toState;

    public FsmInstanceStateMessage() {
    }

    /**
     * The arguments run businessID, fromState, toState, then modelCode, which is not field order,
     * so a call that swaps them still compiles but stores the wrong values.
     */
    public FsmInstanceStateMessage(String businessID, String fromState, String toState,String modelCode) {
        this.businessID = businessID;
        this.fromState = fromState;
        this.toState = toState;
        this.modelCode=modelCode;
    }


    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getFromState() {
        return fromState;
    }

    public void setFromState(String fromState) {
        this.fromState = fromState;
    }

    public String getToState() {
        return toState;
    }

    public void setToState(String toState) {
        this.toState = toState;
    }
}
