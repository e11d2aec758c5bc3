/*
 * Deprecated query creator that selects from the developing-party-member entity: it looks up the
 * entity definition by its code constant and lets SelectBuilder build the query from that
 * definition and the parameters.
 */
package com.belvefen.pd.dj.syncentity.core.init.query.inspect;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.syncentity.core.service.DevelopingPartyService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * @Description 空表检查
 */
@Component
@Deprecated
public class EmptyTableInspectDevelopingParty implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // An empty map is swapped for a fresh ParamMap-built map before building; a null map
        // throws NullPointerException at isEmpty.
        if (paramMap.isEmpty()) {
            paramMap = ParamMap.create().toMap();
        }
        BeanEntityDef beanEntityDef = depository.getEntityDef(DevelopingPartyService.CODE_DEVELOPING_PARTY_MEMBER_ENTITY);

        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef, paramMap);
        //构建并返回
        return selectBuilder.build();
    }
}
