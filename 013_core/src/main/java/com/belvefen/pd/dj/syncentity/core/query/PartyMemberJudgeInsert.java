/*
 * Builds the user lookup for party member rows. It selects over the entity named by
 * PartyMemberService's member code, filters on user_id equal to the userId parameter and returns
 * only the encodeMd5 field.
 */
package com.belvefen.pd.dj.syncentity.core.query;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.syncentity.core.service.PartyMemberService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PartyMemberJudgeInsert implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // Empty input is replaced by a new map from ParamMap.
        if(paramMap.isEmpty()){
            paramMap = ParamMap.create().toMap();
        }

        BeanEntityDef beanEntityDef = depository.getEntityDef(PartyMemberService.CODE_PARTY_MEMBER_ENTITY);
        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef,paramMap);
        // Narrowing the columns to encodeMd5 limits each result row to the stored hash, unlike the
        // developing party version, which binds no field list.
        selectBuilder.bindFields("", BeanDefUtils.includeField(beanEntityDef.getFieldList(),new String[]{"encodeMd5"}));

        selectBuilder.where("user_id", ConditionBuilder.ConditionType.EQUALS,"userId");

        return selectBuilder.build();
    }
}
