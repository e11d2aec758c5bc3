/*
 * Pairs one config_subject row with the list of its items. The subject's properties are read from
 * the row by key when each getter is called. The item list is stored and returned as given, so the
 * caller that built the subject shares that same list.
 */
package com.belvefen.pd.component.adaptivesetting.config;

import java.util.List;

import com.belvefen.kduck.service.ValueMap;

/**
 * A configuration subject as read from config_subject, with its items.
 */
public class ConfigSubject {

    private final ValueMap row;

    private final List<ConfigItem> configItems;

    public ConfigSubject(ValueMap row, List<ConfigItem> configItems) {
        this.row = row;
        this.configItems = configItems;
    }

    public String getConfigId() {
        return row.getValueAsString("configId");
    }

    public String getConfigSubjectCode() {
        return row.getValueAsString("configSubjectCode");
    }

    public String getConfigSubjectName() {
        return row.getValueAsString("configSubjectName");
    }

    /**
     * The parent id is read as text, like the other ids.
     */
    public String getParentId() {
        return row.getValueAsString("parentId");
    }

    public List<ConfigItem> getConfigItems() {
        return configItems;
    }
}
