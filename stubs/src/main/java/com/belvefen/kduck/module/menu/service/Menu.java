// Stand-in for the kduck framework's Menu: a menu (k_menu).
package com.belvefen.kduck.module.menu.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class Menu extends ValueMap {

    public static final String MENU_ID = "menuId";
    public static final String MENU_NAME = "menuName";
    public static final String MENU_CODE = "menuCode";
    public static final String PARENT_ID = "parentMenuId";
    public static final String MENU_PATH = "menuPath";
    public static final String ORDER_NUM = "orderNum";

    public Menu() {
    }

    public Menu(Map<String, Object> map) {
        super(map);
    }

    public String getMenuId() {
        return getValueAsString(MENU_ID);
    }

    public void setMenuId(String menuId) {
        setValue(MENU_ID, menuId);
    }

    public String getMenuName() {
        return getValueAsString(MENU_NAME);
    }

    public void setMenuName(String menuName) {
        setValue(MENU_NAME, menuName);
    }

    public String getMenuCode() {
        return getValueAsString(MENU_CODE);
    }

    public void setMenuCode(String menuCode) {
        setValue(MENU_CODE, menuCode);
    }

    public String getParentId() {
        return getValueAsString(PARENT_ID);
    }

    public void setParentId(String parentId) {
        setValue(PARENT_ID, parentId);
    }

    public String getMenuPath() {
        return getValueAsString(MENU_PATH);
    }

    public void setMenuPath(String menuPath) {
        setValue(MENU_PATH, menuPath);
    }

    public Integer getOrderNum() {
        return getValueAsInteger(ORDER_NUM);
    }

    public void setOrderNum(Integer orderNum) {
        setValue(ORDER_NUM, orderNum);
    }
}
