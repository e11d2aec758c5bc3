/*
 * Wraps a reply whose payload is a list of OnlineTrainingSta rows from the onlinetraining beans,
 * with a code and a message. All fields are set and read through plain accessors.
 */
package com.belvefen.pd.elearning.client.currectyear;

import com.belvefen.pd.elearning.onlinetraining.bean.OnlineTrainingSta;
import java.util.List;

/**
 * Reply of the current year's online training figures.
 */
public class OnLineData {
    private String code;
    private String message;
    /**
     * Null until setData is called; the setter stores the given list itself, not a copy.
     */
    private List<OnlineTrainingSta> data;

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

    public List<OnlineTrainingSta> getData() {
        return data;
    }

    public void setData(List<OnlineTrainingSta> data) {
        this.data = data;
    }
}
