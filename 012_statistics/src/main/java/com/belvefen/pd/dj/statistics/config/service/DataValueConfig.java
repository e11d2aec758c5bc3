/*
 * Typed view over a map holding one counted value of a field. Its getters and setters read and
 * write map entries under the constants below. classifyType and classifyParams select how rows are
 * matched, and dataValue is the value stored for the match.
 */
package com.belvefen.pd.dj.statistics.config.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 统计指标配置 (table data_value): a value counted for a field, named valueName; classifyType
 * (EqualsValue, NotContainValue, ...) with its JSON classifyParams decides which row values count
 * for it, otherwise rows equal to dataValue do.
 */
public class DataValueConfig extends ValueMap {

    /**
     * fieldId holds the owning DataFieldConfig's fieldId, which is how values are grouped per
     * field.
     */
    public static final String VALUE_ID = "valueId";
    public static final String FIELD_ID = "fieldId";
    public static final String VALUE_NAME = "valueName";
    /**
     * dataValue is the index value even when a classifier decides; in the test, a NotContainValue
     * entry with dataValue x produces crossed index values such as x-1.
     */
    public static final String DATA_VALUE = "dataValue";
    /**
     * The test uses EqualsValue, NotContainValue and DataValue; with DataValue and null params,
     * the value 女 with dataValue 2 counts rows whose gender is 2.
     */
    public static final String CLASSIFY_TYPE = "classifyType";
    /**
     * Kept as JSON text in the shape [{"value":"1"}], one object per ClassifyParam, so EqualsValue
     * with that text counts rows whose value reads 1.
     */
    public static final String CLASSIFY_PARAMS = "classifyParams";

    public DataValueConfig() {
    }

    public DataValueConfig(Map<String, Object> map) {
        super(map);
    }

    public String getValueId() {
        return getValueAsString(VALUE_ID);
    }

    public void setValueId(String valueId) {
        setValue(VALUE_ID, valueId);
    }

    public String getFieldId() {
        return getValueAsString(FIELD_ID);
    }

    public void setFieldId(String fieldId) {
        setValue(FIELD_ID, fieldId);
    }

    public String getValueName() {
        return getValueAsString(VALUE_NAME);
    }

    public void setValueName(String valueName) {
        setValue(VALUE_NAME, valueName);
    }

    public String getDataValue() {
        return getValueAsString(DATA_VALUE);
    }

    public void setDataValue(String dataValue) {
        setValue(DATA_VALUE, dataValue);
    }

    public String getClassifyType() {
        return getValueAsString(CLASSIFY_TYPE);
    }

    public void setClassifyType(String classifyType) {
        setValue(CLASSIFY_TYPE, classifyType);
    }

    public String getClassifyParams() {
        return getValueAsString(CLASSIFY_PARAMS);
    }

    public void setClassifyParams(String classifyParams) {
        setValue(CLASSIFY_PARAMS, classifyParams);
    }
}
