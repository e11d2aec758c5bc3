/*
 * Builds the list query for item rows of entity ZT_INCOME_PAY_ITEM from a request value map,
 * filtering on the parent record id and the certificate category and sorting by expenditure,
 * largest first.
 */
package com.belvefen.incomepayitem.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class IncomePayItemQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> map, BeanDefDepository beanDefDepository) {
        BeanEntityDef incomePayDef = beanDefDepository.getEntityDef("ZT_INCOME_PAY_ITEM");
        SelectBuilder builder = new SelectBuilder(incomePayDef, map);
        // The map key for the category filter is "category", not the bean's "certificateCategory";
        // the parent id column can be matched by one value (incomePayInfoId) or by a list
        // (incomePayInfoIds).
        builder.where().and("INCOME_PAY_INFO_ID", ConditionBuilder.ConditionType.EQUALS, "incomePayInfoId")
                .and("INCOME_PAY_INFO_ID",ConditionBuilder.ConditionType.IN,"incomePayInfoIds")
                .and("CERTIFICATE_CATEGORY", ConditionBuilder.ConditionType.EQUALS, "category")
        .orderBy().desc("EXPEND_MONEY");
        return builder.build();
    }
}
