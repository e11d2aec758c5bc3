// Stand-in for the kduck framework's MenuGroupResourceByMenuGroupIdsQuery: the group resources (k_menu_group_resource) of the menu
// groups given as menuGroupId.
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
public class MenuGroupResourceByMenuGroupIdsQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder builder = new SelectBuilder(depository.getEntityDef("K_MENU_GROUP_RESOURCE"), paramMap);
        builder.where("MENU_GROUP_ID", ConditionType.IN, "menuGroupId");
        return builder.build();
    }
}
