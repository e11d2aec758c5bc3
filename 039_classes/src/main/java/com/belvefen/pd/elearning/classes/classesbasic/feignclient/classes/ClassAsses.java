/*
 * Describes one assessment field attached to a class, pairing a field name, code and type with a
 * value kept as text and an assessment type. All fields are plain get/set properties, and the
 * class does no conversion between them.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.classes;

public class ClassAsses {

	/**
	 * The type constants are primitive ints while assesType is an Integer, so a comparison such as
	 * getAssesType() == ASSES_TYPE_PASS unboxes and throws NullPointerException when assesType is
	 * null.
	 */
	public static final int ASSES_TYPE_PASS = 1;
	
	public static final int ASSES_TYPE_EXCELLENT = 2;
	
	private String classAssesID;
	
	private String fieldName;
	
	private String fieldCode;
	
	/**
	 * INT(整型)
	 * DOUBLE(小数)
	 * DATE(日期)
	 * DATE_TIME(日期+时分)
	 * INPUT(输入框)
	 * TEXTAREA(文本域)
	 * **/
	private String fieldType;
	
	private Integer assesType;
	
	/**
	 * 转化成AssesType之前的值
	 * **/
	private String assesTypeName;
	
	/**
	 * fieldValue is text whatever fieldType says, so the caller must parse an INT or DATE field
	 * itself.
	 */
	private String fieldValue;
	
	private String classID;
	

	

	

	
	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public void setClassAssesID(String classAssesID) {
		this.classAssesID = classAssesID;
	}

	public String getClassAssesID() {
		return this.classAssesID;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return this.fieldName;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public String getFieldCode() {
		return this.fieldCode;
	}

	public void setAssesType(Integer assesType) {
		this.assesType = assesType;
	}

	public Integer getAssesType() {
		return this.assesType;
	}

	public void setAssesTypeName(String assesTypeName) {
		this.assesTypeName = assesTypeName;
	}

	public String getAssesTypeName() {
		return this.assesTypeName;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public String getFieldValue() {
		return this.fieldValue;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String getClassID() {
		return this.classID;
	}

}
