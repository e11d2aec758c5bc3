// Stand-in for the kduck framework's MenuGroupResourceForDeleteQuery: the group resources (k_menu_group_resource) of the resource
// groups given as groupId.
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
public class MenuGroupResourceForDeleteQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef menuGroup = depository.getEntityDef("K_MENU_GROUP");
        BeanEntityDef groupResource = depository.getEntityDef("K_MENU_GROUP_RESOURCE");
        SelectBuilder builder = new SelectBuilder(paramMap);
        builder.bindFields("gr", groupResource.getFieldList());
        builder.from("mg", menuGroup).innerJoinOn("gr", groupResource, "menuGroupId")
                .where().and("mg.GROUP_ID", ConditionType.IN, "groupId");
        return builder.build();
    }
}
