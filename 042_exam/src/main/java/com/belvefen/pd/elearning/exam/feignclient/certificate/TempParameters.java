/*
 * Describes one parameter defined on a certificate template: its ID, display name, whether it is a
 * system or custom parameter, a default value, a property value and the ID of the owning template.
 * CertificateTempModel keeps a list of these next to its CertificateTemp.
 */
package com.belvefen.pd.elearning.exam.feignclient.certificate;

public class TempParameters {

	/**
	 * Values for parameterType: 1 marks a system parameter and 2 a custom one. These are int
	 * constants while the field is an Integer, so compare after a null check, because unboxing a
	 * null parameterType throws NullPointerException.
	 */
	public final static int PARAMETER_TYPE_SYSTEM = 1;   //系统参数
	public final static int PARAMETER_TYPE_CUSTOM = 2;   //自定义参数

	private String parameterID;			//模板参数ID
	private String parameterName;		//模板参数名称
	private Integer parameterType;		//模板参数类型
	private String parameterDefaultValue;//模板参数默认值
	private String parameterPropValue;  //属性值
	/**
	 * Links the parameter back to CertificateTemp.tempID; nothing here checks that the two match.
	 */
	private String tempID;             //证书模板ID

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
	public Integer getParameterType() {
		return parameterType;
	}
	public void setParameterType(Integer parameterType) {
		this.parameterType = parameterType;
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
	/** 证书模板ID */
	public void setTempID(String tempID){
		this.tempID = tempID;
	}
	/** 证书模板ID */
	public String getTempID(){
		return this.tempID;
	}
}
