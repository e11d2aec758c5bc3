// Stand-in for the kduck framework's MenuResource: a resource (function) of a menu (k_menu_resource).
package com.belvefen.kduck.module.menu.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class MenuResource extends ValueMap {

    public static final String MENU_RES_ID = "menuResId";
    public static final String MENU_ID = "menuId";
    public static final String MENU_RES_NAME = "menuResName";
    public static final String MENU_RES_CODE = "menuResCode";

    public MenuResource() {
    }

    public MenuResource(Map<String, Object> map) {
        super(map);
    }

    public String getMenuResId() {
        return getValueAsString(MENU_RES_ID);
    }

    public void setMenuResId(String menuResId) {
        setValue(MENU_RES_ID, menuResId);
    }

    public String getMenuId() {
        return getValueAsString(MENU_ID);
    }

    public void setMenuId(String menuId) {
        setValue(MENU_ID, menuId);
    }

    public String getMenuResName() {
        return getValueAsString(MENU_RES_NAME);
    }

    public void setMenuResName(String menuResName) {
        setValue(MENU_RES_NAME, menuResName);
    }

    public String getMenuResCode() {
        return getValueAsString(MENU_RES_CODE);
    }

    public void setMenuResCode(String menuResCode) {
        setValue(MENU_RES_CODE, menuResCode);
    }
}
