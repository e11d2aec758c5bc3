/*
 * Builds the list and export query for scrap records, joining each one to its fixed-asset keep
 * record. All scrap columns are selected, plus six keep columns such as asset name, model, price
 * and purchase count. Rows are filtered by keepId, party organization and an inclusive scrap time
 * range, and are sorted newest created first.
 */
package com.belvefen.fixedassetsscrap.dao.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class FixedAssetsScrapQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> param, BeanDefDepository beanDefDepository) {
        BeanEntityDef reportSupplement = beanDefDepository.getEntityDef("ZT_FIXED_ASSETS_SCRAP");
        BeanEntityDef partyActiv = beanDefDepository.getEntityDef("ZT_FIXED_ASSETS_KEEP");

        SelectBuilder selectBuilder = new SelectBuilder(param);
        selectBuilder.bindFields("SCRAP", reportSupplement.getFieldList()); // 绑定所有字段
        selectBuilder.bindFields("KEEP", BeanDefUtils.includeField(partyActiv.getFieldList(),new String[]{"partyOrgId","assetsName","assetsModel","buyTime","assetsPrice","buyNum"}));
        // A left join on keepId keeps scrap rows even when no keep record matches.
        selectBuilder.from("SCRAP", reportSupplement).leftJoinOn("KEEP",partyActiv,"keepId");
        // Each condition names the param key whose value it is compared against; both SCRAP_TIME
        // bounds are inclusive.
        selectBuilder.where().and("SCRAP.KEEP_ID", ConditionBuilder.ConditionType.EQUALS, "keepId")
                .and("KEEP.PARTY_ORG_ID", ConditionBuilder.ConditionType.EQUALS, "partyOrgId")
                .and("SCRAP.SCRAP_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "scrapTimeStart")
                .and("SCRAP.SCRAP_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "scrapTimeEnd").orderBy()
                .desc("SCRAP.CREATE_TIME");
        return selectBuilder.build();
    }
}
