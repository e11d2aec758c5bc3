/*
 * Wraps a reply whose payload is a list of PersonStatistic rows from the personaltraining beans,
 * with a code and a message. All fields are set and read through plain accessors.
 */
package com.belvefen.pd.elearning.client.currectyear;

import com.belvefen.pd.elearning.personaltraining.bean.PersonStatistic;
import java.util.List;

/**
 * Reply of the current year's personal figures.
 */
public class PersonStaData {
    private String code;
    private String message;
    /**
     * Null until setData is called; the setter stores the given list itself, not a copy.
     */
    private List<PersonStatistic> data;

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

    public List<PersonStatistic> getData() {
        return data;
    }

    public void setData(List<PersonStatistic> data) {
        this.data = data;
    }
}
