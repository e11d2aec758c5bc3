// Stand-in for the kduck framework's BeanFieldDef: one column of a table, with its bean attribute
// name (camelCase of the column name), read from the live schema.
package com.belvefen.kduck.dao.definition;

public class BeanFieldDef {

    private final String attrName;
    private final String fieldName;
    private final String dataType;
    private final boolean pk;

    public BeanFieldDef(String attrName, String fieldName, String dataType, boolean pk) {
        this.attrName = attrName;
        this.fieldName = fieldName;
        this.dataType = dataType;
        this.pk = pk;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isPk() {
        return pk;
    }

    public boolean isCharType() {
        return dataType.contains("char") || dataType.contains("text");
    }
}
