/*
 * Builds a select over the party organization entity that keeps rows where org_id equals orgId and
 * encode_md5 equals encodeMd5, taking both values from the parameter map.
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
public class PartyOrgJudgeUpdate implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        if(paramMap.isEmpty()){
            paramMap = ParamMap.create().toMap();
        }

        BeanEntityDef beanEntityDef = depository.getEntityDef(PartyOrgService.CODE_PARTY_ORG_ENTITY);

        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef,paramMap);

        // Chaining with and returns a row only when the organization and its stored hash both
        // match, which is a narrower test than PartyOrgJudgeInsert's org_id check alone.
        selectBuilder.where("org_id", ConditionBuilder.ConditionType.EQUALS,"orgId")
                .and("encode_md5", ConditionBuilder.ConditionType.EQUALS,"encodeMd5");

        return selectBuilder.build();
    }
}
