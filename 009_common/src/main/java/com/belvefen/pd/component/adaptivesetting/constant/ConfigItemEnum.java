package com.belvefen.pd.component.adaptivesetting.constant;

/**
 * Type of a configuration item, stored as its number in config_item.config_item_type.
 */
public enum ConfigItemEnum {

    UN_KNOW(0);

    private final int value;

    ConfigItemEnum(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    public static ConfigItemEnum valueOf(Integer value) {
        for (ConfigItemEnum item : values()) {
            if (value != null && item.value == value) {
                return item;
            }
        }
        return UN_KNOW;
    }
}
