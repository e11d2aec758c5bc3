/*
 * Describes one parameter slot of a certificate template: its name, whether it is a system
 * variable or custom, its default and property values, and the template it belongs to through
 * tempID.
 */
package com.belvefen.pd.elearning.check.client.certificate;

/**
 * 证书模板参数设置表
 */
public class TempParameters {

    /**
     * parameterType holds one of these two codes; as an Integer it may also be null, and comparing
     * it with == then throws NullPointerException on unboxing.
     */
    public static final int PARAMETER_TYPE_SYSTEM = 1;//参数类型：系统变量

    public static final int PARAMETER_TYPE_CUSTOM = 2;//参数类型：自定义

    private String parameterID;//参数ID
    private String parameterName;//参数名称
    private Integer parameterType;//参数类型 1系统变量2自定义参数
    private String parameterDefaultValue;//参数默认值
    /**
     * Stored as a plain String beside the default value; this class neither parses nor checks
     * either one.
     */
    private String parameterPropValue;//参数属性值
    private String tempID;//证书模板ID


    public void setParameterID(String parameterID) {
        this.parameterID = parameterID;
    }

    public String getParameterID() {
        return this.parameterID;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getParameterName() {
        return this.parameterName;
    }

    public Integer getParameterType() {
        return parameterType;
    }

    public void setParameterType(Integer parameterType) {
        this.parameterType = parameterType;
    }

    public void setParameterDefaultValue(String parameterDefaultValue) {
        this.parameterDefaultValue = parameterDefaultValue;
    }

    public String getParameterDefaultValue() {
        return this.parameterDefaultValue;
    }

    public void setParameterPropValue(String parameterPropValue) {
        this.parameterPropValue = parameterPropValue;
    }

    public String getParameterPropValue() {
        return this.parameterPropValue;
    }

    public void setTempID(String tempID) {
        this.tempID = tempID;
    }

    public String getTempID() {
        return this.tempID;
    }

}
