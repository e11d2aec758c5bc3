/*
 * A check item of a class assessment as four strings: code, value, type and name. Callers set and
 * read these fields one by one. The value is held as text whatever fieldType says.
 */
package com.belvefen.pd.elearning.classes.classasses.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassCheckItem {

    private String fieldCode;
    private String fieldValue;
    private String fieldType;
    private String fieldName;

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
