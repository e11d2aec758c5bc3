/*
 * Builds a select over the developing party member entity that keeps rows whose user_id equals
 * userId and whose encode_md5 equals encodeMd5, so a caller can test both at once.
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
public class DevelopingPartyJudgeUpdate implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        if(paramMap.isEmpty()){
            paramMap = ParamMap.create().toMap();
        }

        BeanEntityDef beanEntityDef = depository.getEntityDef(DevelopingPartyService.CODE_DEVELOPING_PARTY_MEMBER_ENTITY);
        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef,paramMap);
        // Adding the encode_md5 test narrows the user lookup done by DevelopingPartyJudgeInsert,
        // so a row comes back only when the stored hash also matches.
        selectBuilder.where("user_id", ConditionBuilder.ConditionType.EQUALS,"userId")
                .and("encode_md5", ConditionBuilder.ConditionType.EQUALS,"encodeMd5");

        return selectBuilder.build();
    }
}
