/*
 * Typed view over a map holding one statistics object. It also implements StatisticsType, so the
 * same instance serves as configuration and as the statistics kind given to DataProcessor. Scalar
 * values live under the key constants. The field list is stored as one more map entry once
 * getObjectConfigByTypeCode has filled it.
 */
package com.belvefen.pd.dj.statistics.config.service;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.statistics.core.DataField;
import com.belvefen.pd.dj.statistics.core.model.StatisticsType;

import java.util.List;
import java.util.Map;

/**
 * 统计对象配置 (table statistics_object): a statistics object, named by its code, counting the rows
 * of the entity table that entityCode names; dataFieldList holds its configured fields once loaded.
 */
public class StatisticsObjectConfig extends ValueMap implements StatisticsType {

    /**
     * objectCode is the code that getObjectConfigByTypeCode looks up, and entityCode names the
     * table whose rows StatisticsDataService reads.
     */
    public static final String OBJECT_ID = "objectId";
    public static final String OBJECT_CODE = "objectCode";
    public static final String OBJECT_NAME = "objectName";
    public static final String ENTITY_CODE = "entityCode";
    public static final String DATA_FIELD_LIST = "dataFieldList";

    public StatisticsObjectConfig() {
    }

    public StatisticsObjectConfig(Map<String, Object> map) {
        super(map);
    }

    public String getObjectId() {
        return getValueAsString(OBJECT_ID);
    }

    public void setObjectId(String objectId) {
        setValue(OBJECT_ID, objectId);
    }

    public String getObjectCode() {
        return getValueAsString(OBJECT_CODE);
    }

    public void setObjectCode(String objectCode) {
        setValue(OBJECT_CODE, objectCode);
    }

    public String getObjectName() {
        return getValueAsString(OBJECT_NAME);
    }

    public void setObjectName(String objectName) {
        setValue(OBJECT_NAME, objectName);
    }

    public String getEntityCode() {
        return getValueAsString(ENTITY_CODE);
    }

    public void setEntityCode(String entityCode) {
        setValue(ENTITY_CODE, entityCode);
    }

    /**
     * The cast is unchecked: it returns whatever list setDataFieldList stored, with the DataField
     * objects carrying their values, as the test reads one field with two values.
     */
    @SuppressWarnings("unchecked")
    public List<DataField> getDataFieldList() {
        return (List<DataField>) get(DATA_FIELD_LIST);
    }

    public void setDataFieldList(List<DataField> dataFieldList) {
        setValue(DATA_FIELD_LIST, dataFieldList);
    }

    /**
     * The statistics code is the object code, so statistics_data rows and their deletion are keyed
     * by objectCode.
     */
    @Override
    public String getCode() {
        return getObjectCode();
    }

    /**
     * The statistics name stored with each count is objectName.
     */
    @Override
    public String getName() {
        return getObjectName();
    }
}
