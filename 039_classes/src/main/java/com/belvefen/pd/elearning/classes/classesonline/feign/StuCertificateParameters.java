/*
 * Plain bean for one named parameter on a student certificate, linked back to its owner through
 * stuCertificateID; setters store values as given without checks.
 */
package com.belvefen.pd.elearning.classes.classesonline.feign;

public class StuCertificateParameters {
	private String parameterID;  
	private String parameterName;
	/**
	 * Boxed Integer, so an unset type reads as null and unboxing it into an int would throw a
	 * NullPointerException.
	 */
	private Integer parameterType;
	private String parameterDefaultValue;
	private String parameterPropValue;
	/**
	 * Same name and type as StuCertificate's stuCertificateID, the field that ties a parameter to
	 * its certificate; no code here checks that the two match.
	 */
	private String stuCertificateID; 
	
	public void setParameterID(String parameterID){
		this.parameterID = parameterID;
	}
	public String getParameterID(){
		return this.parameterID;
	}
	public void setParameterName(String parameterName){
		this.parameterName = parameterName;
	}
	public String getParameterName(){
		return this.parameterName;
	}
	public void setParameterType(Integer parameterType){
		this.parameterType = parameterType;
	}
	public Integer getParameterType(){
		return this.parameterType;
	}
	public void setParameterDefaultValue(String parameterDefaultValue){
		this.parameterDefaultValue = parameterDefaultValue;
	}
	public String getParameterDefaultValue(){
		return this.parameterDefaultValue;
	}
	public void setParameterPropValue(String parameterPropValue){
		this.parameterPropValue = parameterPropValue;
	}
	public String getParameterPropValue(){
		return this.parameterPropValue;
	}
	public void setStuCertificateID(String stuCertificateID){
		this.stuCertificateID = stuCertificateID;
	}
	public String getStuCertificateID(){
		return this.stuCertificateID;
	}
}
