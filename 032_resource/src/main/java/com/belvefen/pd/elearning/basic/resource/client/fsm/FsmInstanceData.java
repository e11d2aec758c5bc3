package com.belvefen.pd.elearning.basic.resource.client.fsm;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * The state machine's reply to a start or transfer of an instance.
 */
public class FsmInstanceData extends JsonObject<Object> {
}
