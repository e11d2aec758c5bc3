/*
 * Data holder for one parameter value of an issued certificate. It is stored by
 * StuCertificateParametersDao under stuCertificateID and read by CertificateImage when drawing. A
 * parameter is drawn as an image when parameterFile is set, otherwise as parameterDefaultValue
 * text placed by the JSON in parameterPropValue.
 */
package com.belvefen.pd.elearning.certificatetemp.service.stuparameters;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A parameter value written on an issued certificate; parameterFile holds an image parameter's bytes (the seal) while the certificate is drawn.
 */
public class StuCertificateParameters {

	/**
	 * ID of the parameter row.
	 */
	private String parameterID;

	private String parameterName;

	/**
	 * Same type codes as TempParameters: 1 system, 2 custom.
	 */
	private Integer parameterType;

	/**
	 * The text CertificateImage writes. A null value with no parameterFile means nothing is drawn
	 * for this parameter.
	 */
	private String parameterDefaultValue;

	/**
	 * JSON style: left and top in pixels of the image, plus fontSize, color, fontFamily for text,
	 * or width and height for an image. A null or empty string means all defaults.
	 */
	private String parameterPropValue;

	/**
	 * Set by StuCertificateServiceImpl.addStuCertificate to the owning certificate's ID before
	 * each insert.
	 */
	private String stuCertificateID;

	@JsonIgnore
	private byte[] parameterFile;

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

	public String getStuCertificateID() {
		return stuCertificateID;
	}

	public void setStuCertificateID(String stuCertificateID) {
		this.stuCertificateID = stuCertificateID;
	}

	public byte[] getParameterFile() {
		return parameterFile;
	}

	public void setParameterFile(byte[] parameterFile) {
		this.parameterFile = parameterFile;
	}
}
