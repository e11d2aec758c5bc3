/*
 * Wraps one ValueMap row and reads each property from it by its camel-case key on every call,
 * keeping no values of its own. The type getter turns the stored integer into a ConfigItemEnum
 * through valueOf.
 */
package com.belvefen.pd.component.adaptivesetting.config;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.component.adaptivesetting.constant.ConfigItemEnum;

/**
 * A configuration item as read from config_item.
 */
public class ConfigItem {

    /**
     * The map is kept as given and read only when a getter is called.
     */
    private final ValueMap row;

    public ConfigItem(ValueMap row) {
        this.row = row;
    }

    public String getConfigItemId() {
        return row.getValueAsString("configItemId");
    }

    public String getConfigItemCode() {
        return row.getValueAsString("configItemCode");
    }

    /**
     * The conversion runs on each call, so any failure of it shows up here and not in the
     * constructor.
     */
    public ConfigItemEnum getConfigItemType() {
        return ConfigItemEnum.valueOf(row.getValueAsInteger("configItemType"));
    }

    public String getConfigItemPreValue() {
        return row.getValueAsString("configItemPreValue");
    }

    public String getConfigItemValue() {
        return row.getValueAsString("configItemValue");
    }

    public String getConfigItemDesc() {
        return row.getValueAsString("configItemDesc");
    }
}
