/*
 * Defines a named query that selects rows of the MONTH_USER_PARTY_FEE entity, ties each of its
 * eleven columns to an equality condition on the same-named camel-case key of the caller's
 * parameter map, and sorts by user name ascending. The service looks it up by class through
 * getQuery and passes the built QuerySupport to its paged list call.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class MonthUserPartyFeeQuery implements QueryCreator {
    @Override
    public String queryCode() {
        // Code under which the query framework registers this creator; it matches the name of the
        // service's listing method.
        return "listMonthUserPartyFee";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // The paramMap given here supplies the values that each where condition below compares
        // against.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("MONTH_USER_PARTY_FEE"), paramMap);
        sqlBuilder.where()
                .and("MONTH_USER_PARTY_FEE_ID",ConditionBuilder.ConditionType.EQUALS, "monthUserPartyFeeId")
                .and("USER_ID",ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("USER_NAME",ConditionBuilder.ConditionType.EQUALS, "userName")
                .and("IS_POOR_USER",ConditionBuilder.ConditionType.EQUALS, "isPoorUser")
                .and("PAY_STANDARD",ConditionBuilder.ConditionType.EQUALS, "payStandard")
                .and("PAY_FEE",ConditionBuilder.ConditionType.EQUALS, "payFee")
                .and("ACTUAL_FEE",ConditionBuilder.ConditionType.EQUALS, "actualFee")
                .and("PAYBACK_FEE",ConditionBuilder.ConditionType.EQUALS, "paybackFee")
                .and("FULLED",ConditionBuilder.ConditionType.EQUALS, "fulled")
                .and("REMARK",ConditionBuilder.ConditionType.EQUALS, "remark")
                .and("MONTH_ORG_PARTY_FEE_ID",ConditionBuilder.ConditionType.EQUALS, "monthOrgPartyFeeId")
                .orderBy().asc("USER_NAME");
        return sqlBuilder.build();
    }
}
