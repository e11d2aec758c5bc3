/*
 * Builds the select over ZT_FIXED_ASSETS_KEEP, joining optional parameters as AND conditions and
 * sorting newest-created first; getNumber uses it to count codes that share a prefix.
 */
package com.belvefen.fixedassetskeep.dao.query;

import com.belvefen.fixedassetskeep.bean.FixedAssetsKeep;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class FixedAssetsKeepQuery  implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String,Object> params,BeanDefDepository beanDefDepository) {
        BeanEntityDef beanEntityDef = beanDefDepository.getEntityDef( "ZT_FIXED_ASSETS_KEEP");
        SelectBuilder selectBuilder = new SelectBuilder(beanEntityDef,params);
        selectBuilder.where()
                .and("PARTY_ORG_ID", ConditionBuilder.ConditionType.EQUALS,FixedAssetsKeep.PARTY_ORG_ID)
                .and("SCRAP_STATE", ConditionBuilder.ConditionType.EQUALS,FixedAssetsKeep.SCRAP_STATE)
                .and("ASSETS_CODE", ConditionBuilder.ConditionType.CONTAINS,"assetsCodeLike")
                .and("BUY_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS,FixedAssetsKeep.BUY_TIME_START)
                .and("BUY_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS,FixedAssetsKeep.BUY_TIME_END);
        selectBuilder.orderBy().desc("CREATE_TIME");

        return selectBuilder.build();
    }
}
