/*
 * Wraps a reply whose payload is a list of Dict entries, with a code, a message and plain
 * accessors.
 */
package com.belvefen.pd.elearning.client.dict;

import java.util.List;

/**
 * Reply of the dictionary list.
 */
public class DictData {
    private String code;
    private String message;
    /**
     * Null until set; the setter keeps the caller's list itself, not a copy.
     */
    private List<Dict> data;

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

    public List<Dict> getData() {
        return data;
    }

    public void setData(List<Dict> data) {
        this.data = data;
    }
}
