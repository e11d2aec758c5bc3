// Stand-in for the kduck framework's MenuGroup: a resource group as used by one menu (k_menu_group).
package com.belvefen.kduck.module.menugroup.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class MenuGroup extends ValueMap {

    public static final String MENU_GROUP_ID = "menuGroupId";
    public static final String MENU_ID = "menuId";
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_CODE = "groupCode";
    public static final String GROUP_NAME = "groupName";

    public MenuGroup() {
    }

    public MenuGroup(Map<String, Object> map) {
        super(map);
    }

    public String getMenuGroupId() {
        return getValueAsString(MENU_GROUP_ID);
    }

    public void setMenuGroupId(String menuGroupId) {
        setValue(MENU_GROUP_ID, menuGroupId);
    }

    public String getMenuId() {
        return getValueAsString(MENU_ID);
    }

    public void setMenuId(String menuId) {
        setValue(MENU_ID, menuId);
    }

    public String getGroupId() {
        return getValueAsString(GROUP_ID);
    }

    public void setGroupId(String groupId) {
        setValue(GROUP_ID, groupId);
    }

    public String getGroupCode() {
        return getValueAsString(GROUP_CODE);
    }

    public void setGroupCode(String groupCode) {
        setValue(GROUP_CODE, groupCode);
    }

    public String getGroupName() {
        return getValueAsString(GROUP_NAME);
    }

    public void setGroupName(String groupName) {
        setValue(GROUP_NAME, groupName);
    }
}
