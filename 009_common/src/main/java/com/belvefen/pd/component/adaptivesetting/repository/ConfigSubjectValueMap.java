package com.belvefen.pd.component.adaptivesetting.repository;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

/**
 * A row of config_subject: a node of the configuration tree (configId, configSubjectCode,
 * configSubjectName, parentId).
 */
public class ConfigSubjectValueMap extends ValueMap {

    public ConfigSubjectValueMap() {
    }

    public ConfigSubjectValueMap(Map<String, Object> map) {
        super(map);
    }

    public String getConfigId() {
        return getValueAsString("configId");
    }

    public String getConfigSubjectCode() {
        return getValueAsString("configSubjectCode");
    }

    public String getParentId() {
        return getValueAsString("parentId");
    }
}
