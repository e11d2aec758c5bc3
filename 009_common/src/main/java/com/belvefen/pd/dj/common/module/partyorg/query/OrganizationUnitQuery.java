/*
 * Joins each organization to its unit link rows and filters them by organization id and unit
 * category. Fields of both entities are bound under the aliases org and unit. The conditions
 * therefore name their columns with those prefixes, as org.ORG_ID and unit.UNIT_CATEGORY.
 */
package com.belvefen.pd.dj.common.module.partyorg.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class OrganizationUnitQuery implements QueryCreator {


    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        BeanEntityDef orgDef=beanDefDepository.getEntityDef("k_organization");
        BeanEntityDef unitDef=beanDefDepository.getEntityDef("party_org_unit_link");
        // Created from the parameter map alone, because the source tables come from the from and
        // innerJoinOn calls below rather than from a single entity.
        SelectBuilder builder=new SelectBuilder(paramMap);
        // Join organizations with their unit links; the link's orgId is skipped to avoid a duplicate column
        builder.bindFields("org",orgDef.getFieldList())
                .bindFields("unit",BeanDefUtils.excludeField(unitDef.getFieldList(),"orgId"))
                .from("org",orgDef)
                .innerJoinOn("unit",unitDef,"orgId");
        // Because the join is inner, an organization with no unit link row never appears, even
        // when only orgId is supplied.
        builder.where()
                .and("org.ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("unit.UNIT_CATEGORY", ConditionBuilder.ConditionType.EQUALS, "unitCategory");
        return builder.build();
    }
}
