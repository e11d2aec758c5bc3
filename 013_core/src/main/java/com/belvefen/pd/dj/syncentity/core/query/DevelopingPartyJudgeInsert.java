/*
 * Builds the select that looks up developing party member rows by user. The query targets the
 * entity named by DevelopingPartyService's member code and keeps rows whose user_id equals the
 * userId parameter.
 */
package com.belvefen.pd.dj.syncentity.core.query;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.syncentity.core.service.DevelopingPartyService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DevelopingPartyJudgeInsert implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // An empty map is swapped for a fresh one from ParamMap before building, and a null map
        // throws NullPointerException here.
        if(paramMap.isEmpty()){
            paramMap = ParamMap.create().toMap();
        }

        BeanEntityDef beanEntityDef = depository.getEntityDef(DevelopingPartyService.CODE_DEVELOPING_PARTY_MEMBER_ENTITY);
        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef,paramMap);
        selectBuilder.where("user_id", ConditionBuilder.ConditionType.EQUALS,"userId");

        return selectBuilder.build();
    }
}
