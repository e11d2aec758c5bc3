/*
 * Builds a select over the party member entity that keeps rows where user_id equals userId and
 * encode_md5 equals encodeMd5, reading both values from the parameter map.
 */
package com.belvefen.pd.dj.syncentity.core.query;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.syncentity.core.service.PartyMemberService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PartyMemberJudgeUpdate implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // An empty map is replaced by a fresh ParamMap map, while a null map throws on isEmpty().
        if(paramMap.isEmpty()){
            paramMap = ParamMap.create().toMap();
        }

        BeanEntityDef beanEntityDef = depository.getEntityDef(PartyMemberService.CODE_PARTY_MEMBER_ENTITY);

        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef,paramMap);

        // The conditions are chained with and, so a row must match both the user and the hash to
        // be returned.
        selectBuilder.where("user_id", ConditionBuilder.ConditionType.EQUALS,"userId")
                .and("encode_md5", ConditionBuilder.ConditionType.EQUALS,"encodeMd5");

        return selectBuilder.build();
    }
}
