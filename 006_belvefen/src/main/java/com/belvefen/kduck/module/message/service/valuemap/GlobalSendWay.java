/*
 * Typed view over a key-value map for one global send way. Each getter and setter reads or writes
 * one fixed key in the inherited ValueMap, and no field of its own holds the data. State is the
 * only value read as an Integer. The two public constants name the values 1 and 0 for it.
 */
package com.belvefen.kduck.module.message.service.valuemap;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class GlobalSendWay extends ValueMap{
    /**
     * These are the map keys used by the accessors, so a map passed to the constructor must use
     * exactly these keys for the getters to find its values.
     */
    private static final String GLOBAL_SEND_WAY_ID = "globalSendWayId";
    private static final String GROUP_NAME = "groupName";
    private static final String SEND_WAY_CODE = "sendWayCode";
    private static final String SEND_WAY_NAME = "sendWayName";
    private static final String SEND_CONFIG = "sendConfig";
    private static final String STATE = "state";

    /**
     * STATE_YES and STATE_NO are the only state values named here, 1 and 0.
     */
    public static final Integer STATE_YES = 1;
    public static final Integer STATE_NO = 0;


    public GlobalSendWay() {
    }

    /**
     * Wraps an existing map of values, and the getters then read the keys listed above from it.
     */
    public GlobalSendWay(Map<String, Object> values) {
        super(values);
    }

    public void setGlobalSendWayId(String globalSendWayId) {
        super.setValue(GLOBAL_SEND_WAY_ID, globalSendWayId);
    }

    public String getGlobalSendWayId() {
        return super.getValueAsString(GLOBAL_SEND_WAY_ID);
    }

    public void setGroupName(String groupName) {
        super.setValue(GROUP_NAME, groupName);
    }

    public String getGroupName() {
        return super.getValueAsString(GROUP_NAME);
    }

    public void setSendWayCode(String sendWayCode) {
        super.setValue(SEND_WAY_CODE, sendWayCode);
    }

    public String getSendWayCode() {
        return super.getValueAsString(SEND_WAY_CODE);
    }

    public void setSendWayName(String sendWayName) {
        super.setValue(SEND_WAY_NAME, sendWayName);
    }

    public String getSendWayName() {
        return super.getValueAsString(SEND_WAY_NAME);
    }

    public void setSendConfig(String sendConfig) {
        super.setValue(SEND_CONFIG, sendConfig);
    }

    public String getSendConfig() {
        return super.getValueAsString(SEND_CONFIG);
    }

    public void setState(Integer state) {
        super.setValue(STATE, state);
    }

    public Integer getState() {
        // State comes back as a boxed Integer, so compare it with STATE_YES or STATE_NO using
        // equals, because == on two Integer objects compares references.
        return super.getValueAsInteger(STATE);
    }
}
