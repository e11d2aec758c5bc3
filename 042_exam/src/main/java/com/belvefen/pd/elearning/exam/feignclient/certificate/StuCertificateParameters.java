/*
 * Holds one parameter value on an issued student certificate: which template parameter it is, its
 * name and type, the default value, the actual property value, and the certificate it belongs to.
 * It has the same fields as TempParameters, except that the owner link is stuCertificateID instead
 * of tempID.
 */
package com.belvefen.pd.elearning.exam.feignclient.certificate;

public class StuCertificateParameters {
	private String parameterID;			//模板参数ID
	private String parameterName;		//模板参数名称
	/**
	 * The only type codes defined in this package are TempParameters' PARAMETER_TYPE constants, 1
	 * for system and 2 for custom. This field accepts any Integer, including null.
	 */
	private Integer parameterType;		//模板参数类型
	private String parameterDefaultValue;//模板参数默认值
	/**
	 * Kept apart from parameterDefaultValue, so one entry carries both the template's default and
	 * the value actually used.
	 */
	private String parameterPropValue;  //属性值
	private String stuCertificateID;    //电子证书ID

	/** 模板参数ID */
	public void setParameterID(String parameterID){
		this.parameterID = parameterID;
	}
	/** 模板参数ID */
	public String getParameterID(){
		return this.parameterID;
	}
	/** 模板参数名称 */
	public void setParameterName(String parameterName){
		this.parameterName = parameterName;
	}
	/** 模板参数名称 */
	public String getParameterName(){
		return this.parameterName;
	}
	/** 模板参数类型 */
	public void setParameterType(Integer parameterType){
		this.parameterType = parameterType;
	}
	/** 模板参数类型 */
	public Integer getParameterType(){
		return this.parameterType;
	}
	/** 模板参数默认值 */
	public void setParameterDefaultValue(String parameterDefaultValue){
		this.parameterDefaultValue = parameterDefaultValue;
	}
	/** 模板参数默认值 */
	public String getParameterDefaultValue(){
		return this.parameterDefaultValue;
	}
	/** 模板参数属性值 */
	public void setParameterPropValue(String parameterPropValue){
		this.parameterPropValue = parameterPropValue;
	}
	/** 模板参数属性值 */
	public String getParameterPropValue(){
		return this.parameterPropValue;
	}
	/** 证书ID */
	public void setStuCertificateID(String stuCertificateID){
		this.stuCertificateID = stuCertificateID;
	}
	/** 证书ID */
	public String getStuCertificateID(){
		return this.stuCertificateID;
	}
}
