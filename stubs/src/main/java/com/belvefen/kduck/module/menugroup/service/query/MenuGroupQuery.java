// Stand-in for the kduck framework's MenuGroupQuery: the groups of the menus (k_menu_group with their resource group's code and name), by
// menu and group, ordered by menu.
package com.belvefen.kduck.module.menugroup.service.query;

import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;
import org.springframework.stereotype.Component;

@Component
public class MenuGroupQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef menuGroup = depository.getEntityDef("K_MENU_GROUP");
        BeanEntityDef resourceGroup = depository.getEntityDef("K_RESOURCE_GROUP");
        SelectBuilder builder = new SelectBuilder(paramMap);
        builder.bindFields("mg", menuGroup.getFieldList())
                .bindFields("rg", BeanDefUtils.includeField(resourceGroup.getFieldList(), "groupCode", "groupName"));
        builder.from("mg", menuGroup).innerJoinOn("rg", resourceGroup, "groupId")
                .where().and("mg.MENU_ID", ConditionType.EQUALS, "menuId")
                .and("mg.GROUP_ID", ConditionType.EQUALS, "groupId")
                .orderBy().asc("mg.MENU_ID").asc("rg.ORDER_NUM");
        return builder.build();
    }
}
