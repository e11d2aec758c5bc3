/*
 * Builds the org lookup for party organization rows. It selects over the entity named by
 * PartyOrgService's org code and filters on org_id equal to the orgId parameter.
 */
package com.belvefen.pd.dj.syncentity.core.query;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.syncentity.core.service.PartyOrgService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PartyOrgJudgeInsert implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // An empty map is replaced by a fresh ParamMap map before the builder receives it, and a
        // null map throws on isEmpty().
        if(paramMap.isEmpty()){
            paramMap = ParamMap.create().toMap();
        }
        BeanEntityDef beanEntityDef = depository.getEntityDef(PartyOrgService.CODE_PARTY_ORG_ENTITY);
        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef,paramMap);

        selectBuilder.where("org_id", ConditionBuilder.ConditionType.EQUALS,"orgId");

        return selectBuilder.build();
    }
}
