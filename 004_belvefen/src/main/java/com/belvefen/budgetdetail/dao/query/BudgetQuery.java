/*
 * Builds the select query for the ZT_DUES_BUDGET_DETAIL entity, turning named parameters into
 * ANDed column conditions sorted newest first by CREATE_TIME. The controller's list endpoint uses
 * it with a single application id and time bounds. The approved-budget lookup uses it with an
 * array of application ids.
 */
package com.belvefen.budgetdetail.dao.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class BudgetQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef entityDef = depository.getEntityDef("ZT_DUES_BUDGET_DETAIL");
        SelectBuilder builder = new SelectBuilder(entityDef,paramMap);

        // BUDGET_APPLY_ID can be matched by "budgetApplyId" (one value, EQUALS) or by
        // "budgetApplyIds" (an array, IN). Because the keys differ, a caller sets whichever form
        // it holds. The CREATE_TIME bounds are inclusive.
        builder.where().and("BUDGET_TYPE", ConditionBuilder.ConditionType.EQUALS, "budgetType")
                .and("BUDGET_APPLY_ID",ConditionBuilder.ConditionType.EQUALS, "budgetApplyId")
                .and("CREATE_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "currentYearStart")
                .and("CREATE_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "currentYearEnd")
                .and("BUDGET_APPLY_ID",ConditionBuilder.ConditionType.IN, "budgetApplyIds")
                .and("BUDGET_MATTER", ConditionBuilder.ConditionType.EQUALS,"budgetMatter")
                .orderBy().desc("CREATE_TIME");

        return builder.build();
    }

}
