package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import lombok.Data;

/**
 * The state machine's message that an instance moved from one state to another.
 */
@Data
public class FsmInstanceStateMessage {
    private String modelCode;
    private String businessID;
    private String fromState;
    private String toState;
    private String instanceID;
}
