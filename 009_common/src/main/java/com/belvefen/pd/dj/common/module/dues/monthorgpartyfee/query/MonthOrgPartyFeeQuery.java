/*
 * Defines the listing query for the monthly organization fee table. It is a component registered
 * under a fixed query code that turns a parameter map into a select. The select has one condition
 * per column, each paired with the parameter key of the same meaning, and sorts rows by fee year
 * and then fee month.
 */
package com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class MonthOrgPartyFeeQuery implements QueryCreator {
    @Override
    public String queryCode() {
        return "listMonthOrgPartyFee";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {

        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("MONTH_ORG_PARTY_FEE"),paramMap);
        // Every condition tests equality except fee month, which matches months at or after the
        // given value: feeMonth 5 selects months 5, 6 and onward, not month 5 alone.
        sqlBuilder.where().and("MONTH_ORG_PARTY_FEE_ID",ConditionBuilder.ConditionType.EQUALS,"monthOrgPartyFeeId")
            .and("ORG_ID",ConditionBuilder.ConditionType.EQUALS,"orgId")
            .and("FEE_YEAR",ConditionBuilder.ConditionType.EQUALS,"feeYear")
            .and("FEE_MONTH",ConditionBuilder.ConditionType.GREATER_OR_EQUALS,"feeMonth")
            .and("PERIOD_DATE",ConditionBuilder.ConditionType.EQUALS,"periodDate")
            .and("HANDLE_STATE",ConditionBuilder.ConditionType.EQUALS,"handleState")
            .and("PAY_STATE",ConditionBuilder.ConditionType.EQUALS,"payState")
            .and("HANDLE_USER_ID",ConditionBuilder.ConditionType.EQUALS,"handleUserId")
            .and("HANDLE_USER_NAME",ConditionBuilder.ConditionType.EQUALS,"handleUserName")
            .and("HANDLE_DATE",ConditionBuilder.ConditionType.EQUALS,"handleDate")
            .and("CONFIRM_STATE",ConditionBuilder.ConditionType.EQUALS,"confirmState")
            .and("CONFIRM_USER_ID",ConditionBuilder.ConditionType.EQUALS,"confirmUserId")
            .and("CONFIRM_DATE",ConditionBuilder.ConditionType.EQUALS,"confirmDate")
            .and("YEAR_ORG_PARTY_FEE_ID",ConditionBuilder.ConditionType.EQUALS,"yearOrgPartyFeeId");

        // Year sorts before month, so year 1 month 12 comes ahead of year 2 month 1.
        sqlBuilder.orderBy().asc("FEE_YEAR").asc("FEE_MONTH");

        return sqlBuilder.build();
    }
}
