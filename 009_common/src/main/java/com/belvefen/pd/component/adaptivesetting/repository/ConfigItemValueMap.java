package com.belvefen.pd.component.adaptivesetting.repository;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.component.adaptivesetting.constant.ConfigItemEnum;

/**
 * A row of config_item: one configuration value of a subject (configId).
 */
public class ConfigItemValueMap extends ValueMap {

    public ConfigItemValueMap() {
    }

    public ConfigItemValueMap(Map<String, Object> map) {
        super(map);
    }

    public void setConfigItemType(ConfigItemEnum type) {
        setValue("configItemType", type.val());
    }
}
