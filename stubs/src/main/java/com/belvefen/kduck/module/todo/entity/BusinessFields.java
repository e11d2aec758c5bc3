// Stand-in for the kduck framework's to-do BusinessFields: one named business value shown with a
// to-do item.
package com.belvefen.kduck.module.todo.entity;

public class BusinessFields {

    private final String fieldName;
    private final String fieldValue;

    public BusinessFields(String fieldName, String fieldValue) {
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
