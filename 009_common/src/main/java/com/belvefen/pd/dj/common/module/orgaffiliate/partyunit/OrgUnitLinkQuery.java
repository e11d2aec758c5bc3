/*
 * Builds the select over the party_org_unit_link entity that finds links by unit link id and
 * organization id, newest first. As a Spring component implementing QueryCreator, it receives the
 * caller's parameter map and the entity definition repository from the framework.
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
public class OrgUnitLinkQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef orgUnitDef = depository.getEntityDef("party_org_unit_link");

        SelectBuilder builder = new SelectBuilder(orgUnitDef, paramMap);
        // The third argument of each condition names the key in paramMap whose value is compared,
        // so callers supply unitLinkId and orgId under those keys.
        builder.where().and("UNIT_LINK_ID",ConditionBuilder.ConditionType.EQUALS,"unitLinkId")
                .and("ORG_ID",ConditionBuilder.ConditionType.EQUALS,"orgId");

        builder.orderBy().desc("CREATE_DATE");

        return builder.build();
    }
}
