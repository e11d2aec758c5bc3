package com.belvefen.pd.dj.statistics.config.service;

import com.belvefen.kduck.service.Page;

import java.util.List;

/**
 * Configuration of statistics: the statistics objects, the fields (dimensions) counted for each
 * object and the values (indexes) counted for each field.
 */
public interface StatisticsConfigService {

    void addObjectConfig(StatisticsObjectConfig statObject);

    void updateObjectConfig(StatisticsObjectConfig statObject);

    void deleteObjectConfig(String[] ids);

    StatisticsObjectConfig getObjectConfig(String objectId);

    List<StatisticsObjectConfig> listObjectConfig(Page page);

    void addFieldConfig(DataFieldConfig fieldConfig);

    void updateFieldConfig(DataFieldConfig fieldConfig);

    void deleteFieldConfig(String[] ids);

    DataFieldConfig getFieldConfig(String fieldId);

    List<DataFieldConfig> listFieldConfig(String statObjectId, Page page);

    void addValueConfig(DataValueConfig valueConfig);

    void updateValueConfig(DataValueConfig valueConfig);

    void deleteValueConfig(String[] ids);

    DataValueConfig getValueConfig(String valueId);

    List<DataValueConfig> listValueConfig(String fieldId, Page page);

    List<DataValueConfig> listValueConfig(String[] fieldIds);

    /**
     * The object config of the code with its fields and their values, or null.
     */
    StatisticsObjectConfig getObjectConfigByTypeCode(String typeCode);
}
