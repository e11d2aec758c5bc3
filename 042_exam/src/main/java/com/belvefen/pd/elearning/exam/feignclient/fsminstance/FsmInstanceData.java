package com.belvefen.pd.elearning.exam.feignclient.fsminstance;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.Map;

/**
 * The state machine's reply holding a state machine instance.
 */
public class FsmInstanceData extends JsonObject<Map<String, Object>> {
}
