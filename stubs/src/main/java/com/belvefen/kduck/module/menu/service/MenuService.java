// Stand-in for the kduck framework's MenuService: the menus (k_menu) as lists and trees; a menu's
// menuPath holds the ids of the menus above it and its own, each followed by "/".
package com.belvefen.kduck.module.menu.service;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
        return listMenus("PARENT_ID", ConditionType.EQUALS, parentId);
    }

    /** The tree of the menu of the code and the menus below it (of every menu without a code). */
    public List<TreeNodeUtils.Node<ValueMap>> treeMenu(String menuCode) {
        ValueMapList menus = listMenus("MENU_CODE", ConditionType.EQUALS, menuCode);
        if (menuCode != null && !menus.isEmpty()) {
            menus = listMenus("MENU_PATH", ConditionType.BEGIN_WITH, menus.get(0).getValueAsString(Menu.MENU_PATH));
        }
        return TreeNodeUtils.formatTreeNode(menus, Menu.MENU_ID, Menu.PARENT_ID, Menu.MENU_NAME);
    }

    /** The tree of the given menus and the menus above them. */
    public List<TreeNodeUtils.Node<Menu>> treeMenu(String[] menuIds) {
        return TreeNodeUtils.formatTreeNode(listPathMenus(menuIds), Menu::getMenuId, Menu::getParentId, Menu::getMenuName);
    }

    /** The given menus and the menus above them. */
    public List<Menu> listPathMenus(String[] menuIds) {
        Set<String> ids = new LinkedHashSet<>();
        if (menuIds == null || menuIds.length == 0) {
            return new java.util.ArrayList<>();
        }
        for (ValueMap menu : listMenus("MENU_ID", ConditionType.IN, menuIds)) {
            ids.add(menu.getValueAsString(Menu.MENU_ID));
            String path = menu.getValueAsString(Menu.MENU_PATH);
            for (String id : path == null ? new String[0] : path.split("/")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        if (ids.isEmpty()) {
            return new java.util.ArrayList<>();
        }
        return listMenus("MENU_ID", ConditionType.IN, ids.toArray(new String[0])).convertList(Menu::new);
    }
}
