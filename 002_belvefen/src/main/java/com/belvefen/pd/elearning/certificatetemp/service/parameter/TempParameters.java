/*
 * Data holder for one parameter row of a certificate template. It has a type (system or custom), a
 * default value, and a JSON style string, and is linked to its template by tempID. Rows are added
 * one by one, cleared as a whole per template, and listed by tempID.
 */
package com.belvefen.pd.elearning.certificatetemp.service.parameter;

/**
 * A parameter of a certificate template: what is written on the image, and where and how (parameterPropValue).
 */
public class TempParameters {

	/**
	 * parameterType values: 1 is a system parameter and 2 is a custom one.
	 */
	public final static int PARAMETER_TYPE_SYSTEM = 1;
	public final static int PARAMETER_TYPE_CUSTOM = 2;

	private String parameterID;

	private String parameterName;

	/**
	 * Boxed Integer, so null means no type was given; it is meant to hold one of the two constants
	 * above.
	 */
	private Integer parameterType;

	/**
	 * The text value of the parameter. StuCertificateParameters has a field of the same name,
	 * which CertificateImage draws as the text.
	 */
	private String parameterDefaultValue;

	/**
	 * JSON style string with the same shape CertificateImage reads from StuCertificateParameters:
	 * left, top, fontSize, color, fontFamily, width, height.
	 */
	private String parameterPropValue;

	/**
	 * The owning template. clearTempParameters deletes rows by this value.
	 */
	private String tempID;

	public String getParameterID() {
		return parameterID;
	}

	public void setParameterID(String parameterID) {
		this.parameterID = parameterID;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public Integer getParameterType() {
		return parameterType;
	}

	public void setParameterType(Integer parameterType) {
		this.parameterType = parameterType;
	}

	public String getParameterDefaultValue() {
		return parameterDefaultValue;
	}

	public void setParameterDefaultValue(String parameterDefaultValue) {
		this.parameterDefaultValue = parameterDefaultValue;
	}

	public String getParameterPropValue() {
		return parameterPropValue;
	}

	public void setParameterPropValue(String parameterPropValue) {
		this.parameterPropValue = parameterPropValue;
	}

	public String getTempID() {
		return tempID;
	}

	public void setTempID(String tempID) {
		this.tempID = tempID;
	}
}
