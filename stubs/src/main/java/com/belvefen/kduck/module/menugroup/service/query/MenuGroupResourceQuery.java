// Stand-in for the kduck framework's MenuGroupResourceQuery: the resources of the menu given as menuId (k_menu_resource, with their
// name also as name), each with the groups it is in (groupId, groupResId, menuGroupId; empty when in
// none); as MenuGroupServiceImpl reads them, the resources in none first, then the rows of each
// other resource together.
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
public class MenuGroupResourceQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef menuResource = depository.getEntityDef("K_MENU_RESOURCE");
        BeanEntityDef groupResource = depository.getEntityDef("K_MENU_GROUP_RESOURCE");
        BeanEntityDef menuGroup = depository.getEntityDef("K_MENU_GROUP");
        SelectBuilder builder = new SelectBuilder(paramMap);
        builder.bindFields("mr", menuResource.getFieldList())
                .bindAliasField("mr", menuResource.getFieldDef("menuResName"), "name")
                .bindFields("gr", BeanDefUtils.includeField(groupResource.getFieldList(), "groupResId", "menuGroupId"))
                .bindFields("mg", BeanDefUtils.includeField(menuGroup.getFieldList(), "groupId"));
        builder.from("mr", menuResource).leftJoinOn("gr", groupResource, "menuResId")
                .leftJoinOn("mg", menuGroup, "menuGroupId")
                .where().and("mr.MENU_ID", ConditionType.EQUALS, "menuId")
                .orderBy().asc("gr.GROUP_RES_ID IS NOT NULL").asc("mr.MENU_RES_ID");
        return builder.build();
    }
}
