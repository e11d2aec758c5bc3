/*
 * Holds one parameter value on an issued certificate. It mirrors a TempParameters entry but is
 * tied to an issued certificate through stuCertificateID instead of to a template.
 */
package com.belvefen.pd.elearning.check.client.certificate;

/**
 * 证书参数明细表
 */
public class StuCertificateParameters {

    private String parameterID;//参数ID
    private String parameterName;//参数名称
    /**
     * The codes 1 and 2 match TempParameters.PARAMETER_TYPE_SYSTEM and PARAMETER_TYPE_CUSTOM; this
     * class declares no constants of its own, so compare against those.
     */
    private Integer parameterType;//参数类型 1系统变量2自定义参数
    private String parameterDefaultValue;//参数默认值
    /**
     * Kept apart from parameterDefaultValue, so both the default and the property value survive;
     * which one is used is not decided here.
     */
    private String parameterPropValue;//参数属性值
    private String stuCertificateID;//发证ID
	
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

    public void setParameterType(Integer parameterType) {
        this.parameterType = parameterType;
    }

    public Integer getParameterType() {
        return this.parameterType;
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

    public void setStuCertificateID(String stuCertificateID) {
        this.stuCertificateID = stuCertificateID;
    }

    public String getStuCertificateID() {
        return this.stuCertificateID;
    }

}
