/*
 * Builds a select over the unit_org entity for an organization's direct children or its subtree.
 * PARENT_ID must equal the parentId parameter and DATA_PATH must begin with the dataPath
 * parameter. No ordering is applied.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class UnitOrgQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef unitDef = depository.getEntityDef("unit_org");

        SelectBuilder builder = new SelectBuilder(unitDef, paramMap);
        builder.where().and("PARENT_ID",ConditionBuilder.ConditionType.EQUALS,"parentId")
                .and("DATA_PATH",ConditionBuilder.ConditionType.BEGIN_WITH,"dataPath");

        return builder.build();
    }
}
