// Stand-in for the kduck framework's MenuGroupResource: a menu resource in a menu group (k_menu_group_resource).
package com.belvefen.kduck.module.menugroup.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class MenuGroupResource extends ValueMap {

    public static final String GROUP_RES_ID = "groupResId";
    public static final String MENU_GROUP_ID = "menuGroupId";
    public static final String MENU_RES_ID = "menuResId";

    public MenuGroupResource() {
    }

    public MenuGroupResource(Map<String, Object> map) {
        super(map);
    }

    public String getGroupResId() {
        return getValueAsString(GROUP_RES_ID);
    }

    public void setGroupResId(String groupResId) {
        setValue(GROUP_RES_ID, groupResId);
    }

    public String getMenuGroupId() {
        return getValueAsString(MENU_GROUP_ID);
    }

    public void setMenuGroupId(String menuGroupId) {
        setValue(MENU_GROUP_ID, menuGroupId);
    }

    public String getMenuResId() {
        return getValueAsString(MENU_RES_ID);
    }

    public void setMenuResId(String menuResId) {
        setValue(MENU_RES_ID, menuResId);
    }
}
