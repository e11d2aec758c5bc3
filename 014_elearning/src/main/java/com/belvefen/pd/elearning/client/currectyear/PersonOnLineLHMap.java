/*
 * Wraps a reply whose payload maps a String key to a Double hour figure, with a code, a message
 * and plain accessors.
 */
package com.belvefen.pd.elearning.client.currectyear;

import java.util.Map;

/**
 * Reply of the online learning hours per user.
 */
public class PersonOnLineLHMap {
    private String code;
    private String message;
    /**
     * Values are boxed Doubles and may be null; the setter keeps the caller's map itself, not a
     * copy.
     */
    private Map<String,Double> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String,Double> getData() {
        return data;
    }

    public void setData(Map<String,Double> data) {
        this.data = data;
    }
}
