// Stand-in for the kduck framework's ResourceGroupQuery: the resource groups (k_resource_group), by code and name, in order.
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
public class ResourceGroupQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder builder = new SelectBuilder(depository.getEntityDef("K_RESOURCE_GROUP"), paramMap);
        builder.where("GROUP_CODE", ConditionType.EQUALS, "groupCode")
                .and("GROUP_NAME", ConditionType.CONTAINS, "groupName")
                .orderBy().asc("ORDER_NUM");
        return builder.build();
    }
}
