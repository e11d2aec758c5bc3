/*
 * Builds the select for the listMonthUserPaybackFee query over the MONTH_USER_PAYBACK_FEE table.
 * The service hands in the request parameters and the table definitions, and gets back a select
 * that filters on equality over seven columns.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class MonthUserPaybackFeeQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listMonthUserPaybackFee";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("MONTH_USER_PAYBACK_FEE"), paramMap);
        // Each and() pairs a table column with the parameter key its value must equal. The keys
        // are the same strings MonthUserPaybackFee stores its properties under, and
        // need_payback_fee has no filter here.
        sqlBuilder.where()
                .and("MONTH_USER_PAYBACK_FEE_ID", ConditionBuilder.ConditionType.EQUALS, "monthUserPaybackFeeId")
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("USER_NAME", ConditionBuilder.ConditionType.EQUALS, "userName")
                .and("FEE_YEAR", ConditionBuilder.ConditionType.EQUALS, "feeYear")
                .and("FEE_MONTH", ConditionBuilder.ConditionType.EQUALS, "feeMonth")
                .and("ACTUAL_PAYBACK_FEE", ConditionBuilder.ConditionType.EQUALS, "actualPaybackFee")
                .and("MONTH_ORG_PARTY_FEE_ID", ConditionBuilder.ConditionType.EQUALS, "monthOrgPartyFeeId");

        return sqlBuilder.build();
    }
}
