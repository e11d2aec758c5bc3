/*
 * Typed view over a map holding one field of a statistics object. Each accessor reads or writes
 * the map entry under the matching constant, so values loaded as a map and values set here share
 * the same keys.
 */
package com.belvefen.pd.dj.statistics.config.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 统计维度配置 (table data_field): a field of a statistics object, counted by the row attribute that
 * fieldCode names.
 */
public class DataFieldConfig extends ValueMap {

    /**
     * The map keys: statObjectId holds the owning StatisticsObjectConfig's objectId, and fieldId
     * is what each DataValueConfig of this field stores as its own fieldId.
     */
    public static final String FIELD_ID = "fieldId";
    public static final String STAT_OBJECT_ID = "statObjectId";
    public static final String FIELD_NAME = "fieldName";
    public static final String FIELD_CODE = "fieldCode";

    public DataFieldConfig() {
    }

    /**
     * Wraps an existing map, such as a query row, without renaming its keys.
     */
    public DataFieldConfig(Map<String, Object> map) {
        super(map);
    }

    public String getFieldId() {
        return getValueAsString(FIELD_ID);
    }

    public void setFieldId(String fieldId) {
        setValue(FIELD_ID, fieldId);
    }

    public String getStatObjectId() {
        return getValueAsString(STAT_OBJECT_ID);
    }

    public void setStatObjectId(String statObjectId) {
        setValue(STAT_OBJECT_ID, statObjectId);
    }

    public String getFieldName() {
        return getValueAsString(FIELD_NAME);
    }

    public void setFieldName(String fieldName) {
        setValue(FIELD_NAME, fieldName);
    }

    public String getFieldCode() {
        return getValueAsString(FIELD_CODE);
    }

    public void setFieldCode(String fieldCode) {
        setValue(FIELD_CODE, fieldCode);
    }
}
