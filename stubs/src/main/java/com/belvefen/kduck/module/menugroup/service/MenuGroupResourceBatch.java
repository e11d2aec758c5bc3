// Stand-in for the kduck framework's MenuGroupResourceBatch: the groups of one menu resource, saved together.
package com.belvefen.kduck.module.menugroup.service;

import java.util.List;
import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class MenuGroupResourceBatch extends ValueMap {

    public static final String MENU_RES_ID = "menuResId";
    public static final String MENU_RES_NAME = "menuResName";
    public static final String GROUPS = "groups";

    public MenuGroupResourceBatch() {
    }

    public MenuGroupResourceBatch(Map<String, Object> map) {
        super(map);
    }

    public String getMenuResId() {
        return getValueAsString(MENU_RES_ID);
    }

    public void setMenuResId(String menuResId) {
        setValue(MENU_RES_ID, menuResId);
    }

    public String getMenuResName() {
        return getValueAsString(MENU_RES_NAME);
    }

    public void setMenuResName(String menuResName) {
        setValue(MENU_RES_NAME, menuResName);
    }

    @SuppressWarnings("unchecked")
    public MenuGroupResource[] getGroups() {
        Object value = get(GROUPS);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            MenuGroupResource[] result = new MenuGroupResource[list.size()];
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                result[i] = item instanceof MenuGroupResource ? (MenuGroupResource) item : new MenuGroupResource((Map<String, Object>) item);
            }
            return result;
        }
        return (MenuGroupResource[]) value;
    }

    public void setGroups(MenuGroupResource[] groups) {
        setValue(GROUPS, groups);
    }
}
