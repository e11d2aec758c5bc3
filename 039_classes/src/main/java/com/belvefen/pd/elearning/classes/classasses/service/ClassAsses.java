/*
 * Holds one stored assessment field of a training class: which field it is (code, name, type),
 * which assessment group it belongs to (type code and display name) and the value entered for it.
 * The controller builds these from submitted check items when saving, and turns them back into
 * check items when reading.
 */
package com.belvefen.pd.elearning.classes.classasses.service;

public class ClassAsses {

    /**
     * Named codes for assesType. The same numbers reach the default groups as strings, because the
     * controller converts with Integer.valueOf and string concatenation.
     */
    public static final int ASSES_TYPE_PASS = 1;

    public static final int ASSES_TYPE_EXCELLENT = 2;

    private String classAssesID;

    private String fieldName;

    private String fieldCode;

    private String fieldType;

    /**
     * Kept as an Integer here, while the grouped request and response form in ClassCheck carries
     * the type as a String.
     */
    private Integer assesType;

    private String assesTypeName;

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
        return classAssesID;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public void setAssesType(Integer assesType) {
        this.assesType = assesType;
    }

    public Integer getAssesType() {
        return assesType;
    }

    public void setAssesTypeName(String assesTypeName) {
        this.assesTypeName = assesTypeName;
    }

    public String getAssesTypeName() {
        return assesTypeName;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassID() {
        return classID;
    }
}
