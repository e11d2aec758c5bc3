// Stand-in for the kduck framework's MenuGroupBatch: the groups of one menu, saved together.
package com.belvefen.kduck.module.menugroup.service;

import java.util.List;
import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class MenuGroupBatch extends ValueMap {

    public static final String MENU_ID = "menuId";
    public static final String MENU_GROUPS = "menuGroups";

    public MenuGroupBatch() {
    }

    public MenuGroupBatch(Map<String, Object> map) {
        super(map);
    }

    public String getMenuId() {
        return getValueAsString(MENU_ID);
    }

    public void setMenuId(String menuId) {
        setValue(MENU_ID, menuId);
    }

    @SuppressWarnings("unchecked")
    public MenuGroup[] getMenuGroups() {
        Object value = get(MENU_GROUPS);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            MenuGroup[] result = new MenuGroup[list.size()];
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                result[i] = item instanceof MenuGroup ? (MenuGroup) item : new MenuGroup((Map<String, Object>) item);
            }
            return result;
        }
        return (MenuGroup[]) value;
    }

    public void setMenuGroups(MenuGroup[] menuGroups) {
        setValue(MENU_GROUPS, menuGroups);
    }
}
