// Stand-in for the kduck framework's MenuService: the menus (k_menu) as lists and trees; a menu's
// parent is its parent_menu_id (as 033's menu pages write it), and its menuPath, worked out from
// its parents, holds the ids of the menus above it and its own, each followed by "/".
package com.belvefen.kduck.module.menu.service;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.TreeNodeUtils;
import org.springframework.stereotype.Service;

@Service
public class MenuService extends DefaultService {

    public static final String TABLE_MENU = "k_menu";

    private ValueMapList listMenus(String column, ConditionType type, Object value) {
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(TABLE_MENU), ParamMap.create("value", value).toMap());
        builder.where(column, type, "value").orderBy().asc("ORDER_NUM");
        return super.list(builder.build());
    }

    /** The menus under the parent; with no parent, every menu. */
    public ValueMapList getMenusByParentId(String parentId) {
        return listMenus("PARENT_MENU_ID", ConditionType.EQUALS, parentId);
    }

    /** Every menu by its id, each with its menuPath. */
    private Map<String, Menu> allMenus() {
        Map<String, Menu> menus = new LinkedHashMap<>();
        listMenus("MENU_ID", ConditionType.EQUALS, null).forEach(menu -> menus.put(menu.getValueAsString(Menu.MENU_ID), new Menu(menu)));
        for (Menu menu : menus.values()) {
            String path = "";
            Set<String> seen = new LinkedHashSet<>();
            for (Menu m = menu; m != null && seen.add(m.getMenuId()); m = menus.get(m.getParentId())) {
                path = m.getMenuId() + "/" + path;
            }
            menu.setMenuPath(path);
        }
        return menus;
    }

    /** The tree of the menu of the code and the menus below it (of every menu without a code). */
    public List<TreeNodeUtils.Node<ValueMap>> treeMenu(String menuCode) {
        ValueMapList menus = listMenus("MENU_CODE", ConditionType.EQUALS, menuCode);
        if (menuCode != null && !menus.isEmpty()) {
            String root = menus.get(0).getValueAsString(Menu.MENU_ID);
            menus = new ValueMapList();
            for (Menu menu : allMenus().values()) {
                if (("/" + menu.getMenuPath()).contains("/" + root + "/")) {
                    menus.add(menu);
                }
            }
        }
        return TreeNodeUtils.formatTreeNode(menus, Menu.MENU_ID, Menu.MENU_NAME, Menu.PARENT_ID);
    }

    /** The tree of the given menus and the menus above them. */
    public List<TreeNodeUtils.Node<Menu>> treeMenu(String[] menuIds) {
        return TreeNodeUtils.formatTreeNode(listPathMenus(menuIds), Menu::getMenuId, Menu::getMenuName, Menu::getParentId);
    }

    /** The given menus and the menus above them. */
    public List<Menu> listPathMenus(String[] menuIds) {
        Map<String, Menu> menus = allMenus();
        Set<String> ids = new LinkedHashSet<>();
        for (String id : menuIds == null ? new String[0] : menuIds) {
            Menu menu = menus.get(id);
            if (menu != null) {
                ids.addAll(Arrays.asList(menu.getMenuPath().split("/")));
            }
        }
        return menus.values().stream().filter(menu -> ids.contains(menu.getMenuId())).collect(Collectors.toList());
    }
}
