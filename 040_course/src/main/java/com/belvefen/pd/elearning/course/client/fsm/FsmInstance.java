package com.belvefen.pd.elearning.course.client.fsm;

import lombok.Data;

/**
 * A state machine instance as the state machine service answers it.
 */
@Data
public class FsmInstance {
    private String instanceID;
    private String modelCode;
    private String businessID;
    private String instanceName;
    private String currentStateCode;
}
