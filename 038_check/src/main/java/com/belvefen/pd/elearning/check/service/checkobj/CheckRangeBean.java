/*
 * Describes one selectable range as a code and a display name; getCheckRangeBean builds a fresh
 * instance on each call and fills both fields.
 */
package com.belvefen.pd.elearning.check.service.checkobj;

/**
 * 考核对象范围扩展的说明：范围编码与名称
 */
public class CheckRangeBean {

    private String rangeCode;
    private String rangeName;

    public String getRangeCode() {
        return rangeCode;
    }

    public void setRangeCode(String rangeCode) {
        this.rangeCode = rangeCode;
    }

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }
}
