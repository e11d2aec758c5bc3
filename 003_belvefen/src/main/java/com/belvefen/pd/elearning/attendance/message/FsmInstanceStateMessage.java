package com.belvefen.pd.elearning.attendance.message;

/**
 * State change of a workflow instance, sent by the workflow service when an instance moves from one
 * state to another; toState is the new state as text ("1" passed, "2" rejected, "3" waiting, "4"
 * cancelled).
 */
public class FsmInstanceStateMessage {
    public static final int AUDIT_YES = 1;
    public static final int AUDIT_NO = 2;
    public static final int AUDIT_WAIT = 3;
    public static final int AUDIT_CANCEL = 4;

    private String modelCode;
    private String businessID;
    private String fromState;
    private String toState;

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
