/*
 * Holds one assessment setting of a training class as received from the classes service. It
 * records a form field's name, code and type, whether the setting is for the pass or the excellent
 * level, and the field's value, and it is tied to a class by classID.
 */
package com.belvefen.pd.elearning.classes.classexam.feign;

public class ClassAsses {
	
	/**
	 * Codes expected in assesType; assesTypeName is a separate field and is not derived from
	 * assesType.
	 */
	public static final int ASSES_TYPE_PASS = 1;//及格
	public static final int ASSES_TYPE_EXCELLENT = 2;//优秀

	private String classAssesID;
	private String fieldName;				//字段名称
	private String fieldCode;				//字段编码
	private String fieldType;//字段类型（输入框）
	private Integer assesType;				//考核类型（1：及格 2：优秀）
	private String assesTypeName;			//考核名称（1：及格 2：优秀）
	/**
	 * Kept as text even when it holds a ratio, so any numeric use needs the caller to convert it.
	 */
	private String fieldValue;				//字段值（优秀比例）
	private String classID;					//班级外键
	
	public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	public void setClassAssesID(String classAssesID){
		this.classAssesID=classAssesID;
	}
	public String getClassAssesID(){
		return classAssesID;
	}
	public void setFieldName(String fieldName){
		this.fieldName=fieldName;
	}
	public String getFieldName(){
		return fieldName;
	}
	public void setFieldCode(String fieldCode){
		this.fieldCode=fieldCode;
	}
	public String getFieldCode(){
		return fieldCode;
	}
	public void setAssesType(Integer assesType){
		this.assesType=assesType;
	}
	public Integer getAssesType(){
		return assesType;
	}
	public void setAssesTypeName(String assesTypeName){
		this.assesTypeName=assesTypeName;
	}
	public String getAssesTypeName(){
		return assesTypeName;
	}
	public void setFieldValue(String fieldValue){
		this.fieldValue=fieldValue;
	}
	public String getFieldValue(){
		return fieldValue;
	}
	public void setClassID(String classID){
		this.classID=classID;
	}
	public String getClassID(){
		return classID;
	}
}
