// Stand-in for the kduck framework's BeanEntityDef: a table (or view) named by its table code in
// any case, with its columns read from the live schema through BeanDefDepository.
package com.belvefen.kduck.dao.definition;

import java.util.List;

public class BeanEntityDef {

    private final String entityCode;
    private String tableName;
    private List<BeanFieldDef> fieldList;

    public BeanEntityDef(String entityCode) {
        this.entityCode = entityCode;
    }

    BeanEntityDef(String entityCode, String tableName, List<BeanFieldDef> fieldList) {
        this.entityCode = entityCode;
        this.tableName = tableName;
        this.fieldList = fieldList;
    }

    private void load() {
        if (fieldList == null) {
            BeanEntityDef def = BeanDefDepository.instance().getEntityDef(entityCode);
            tableName = def.tableName;
            fieldList = def.fieldList;
        }
    }

    public String getEntityCode() {
        return entityCode;
    }

    public String getTableName() {
        load();
        return tableName;
    }

    public List<BeanFieldDef> getFieldList() {
        load();
        return fieldList;
    }

    public BeanFieldDef getFieldDef(String attrName) {
        for (BeanFieldDef field : getFieldList()) {
            if (field.getAttrName().equals(attrName) || field.getFieldName().equalsIgnoreCase(attrName)) {
                return field;
            }
        }
        return null;
    }

    public BeanFieldDef getPkFieldDef() {
        for (BeanFieldDef field : getFieldList()) {
            if (field.isPk()) {
                return field;
            }
        }
        throw new IllegalStateException("表" + tableName + "没有主键");
    }
}
