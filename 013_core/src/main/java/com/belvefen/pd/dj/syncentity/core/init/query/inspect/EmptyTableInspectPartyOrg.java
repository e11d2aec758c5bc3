/*
 * Deprecated creator for a select over the party-organisation entity: the entity definition is
 * fetched from the depository by PartyOrgService's code constant and SelectBuilder turns it and
 * the parameters into the returned query.
 */
package com.belvefen.pd.dj.syncentity.core.init.query.inspect;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.syncentity.core.service.PartyOrgService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * @Description 空表检查
 */
@Component
@Deprecated
public class EmptyTableInspectPartyOrg implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // Empty input is replaced by a fresh map from ParamMap.create(), so the builder never
        // receives the caller's empty instance.
        if (paramMap.isEmpty()) {
            paramMap = ParamMap.create().toMap();
        }
        BeanEntityDef beanEntityDef = depository.getEntityDef(PartyOrgService.CODE_PARTY_ORG_ENTITY);
        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef, paramMap);
        //构建并返回
        return selectBuilder.build();
    }
}
