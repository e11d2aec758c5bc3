/*
 * Builds the select query for the ZT_DUES_BUDGET_APPLY entity by mapping named request parameters
 * onto column conditions, and sorts rows newest first by CREATE_TIME. Callers do not construct it
 * directly: they pass the class and a parameter map to DefaultService.getQuery. The controller
 * uses it to find an org's existing category-1 application within a time range. The
 * approved-budget lookup uses it to filter applications by an id array and creation-time bounds.
 */
package com.belvefen.budgetapply.dao.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class BudgetApplyQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        // The entity name must match the one BudgetApplyServiceImpl writes to, or queries and
        // writes would hit different tables.
        BeanEntityDef entityDef = depository.getEntityDef("ZT_DUES_BUDGET_APPLY");
        SelectBuilder builder = new SelectBuilder(entityDef,paramMap);

        // Conditions are ANDed, and each third argument is the paramMap key supplying the value.
        // APPROVAL_STATE is matched two ways: "approvalState" for a single value and
        // "approvalStates" for a set. Both CREATE_TIME bounds are inclusive, and the descending
        // sort puts the newest application at index 0.
        builder.where().and("BUDGET_NAME", ConditionBuilder.ConditionType.CONTAINS, "budgetName").

                and("APPROVAL_STATE", ConditionBuilder.ConditionType.EQUALS, "approvalState")
                .and("BUDGET_APPLY_ID",ConditionBuilder.ConditionType.IN, "applyIds")
                .and("IS_ENABLE",ConditionBuilder.ConditionType.EQUALS, "isEnable")
                .and("PARTY_ORG_ID", ConditionBuilder.ConditionType.EQUALS,"partyOrgId")
                .and("BUDGET_CATEGORY", ConditionBuilder.ConditionType.EQUALS, "budgetCategory")
                .and("APPROVAL_STATE", ConditionBuilder.ConditionType.IN, "approvalStates")
                .and("CREATE_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "currentYearStart")
                .and("CREATE_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "currentYearEnd").orderBy()
                .desc("CREATE_TIME");
        return builder.build();
    }

}
