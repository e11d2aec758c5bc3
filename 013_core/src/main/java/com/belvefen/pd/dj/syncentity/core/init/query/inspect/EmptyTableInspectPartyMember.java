/*
 * Deprecated creator that builds a select over the party-member entity, found by the entity code
 * from PartyMemberService, with SelectBuilder applying the passed parameters.
 */
package com.belvefen.pd.dj.syncentity.core.init.query.inspect;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.syncentity.core.service.PartyMemberService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * @Description 空表检查
 */
@Component
@Deprecated
public class EmptyTableInspectPartyMember implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // Only an empty map is replaced, with a new map from ParamMap.create(); a non-empty map
        // reaches SelectBuilder as given.
        if (paramMap.isEmpty()) {
            paramMap = ParamMap.create().toMap();
        }
        BeanEntityDef beanEntityDef = depository.getEntityDef(PartyMemberService.CODE_PARTY_MEMBER_ENTITY);
        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef, paramMap);
        //构建并返回
        return selectBuilder.build();
    }
}
