/*
 * Builds the select over ZT_INCOME_PAY_INFO for Oracle. Each where condition is tied by name to a
 * key of paramMap, and all of them are joined with AND. Rows come with the newest account date
 * first and, within one date, the highest voucher number first.
 */
package com.belvefen.incomepay.dao.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * The income and payment vouchers (ZT_INCOME_PAY_INFO) by organisation, type, voucher number
 * (prefix or range), account date range and account months (yyyyMM, in Oracle's date format).
 */
@Component
public class IncomePayOracleQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        // The entity definition is looked up by table code, so every column named below must exist
        // in it.
        BeanEntityDef entityDef = depository.getEntityDef("ZT_INCOME_PAY_INFO");
        SelectBuilder builder = new SelectBuilder(entityDef, paramMap);
        // The conditions match IncomePayMysqlQuery one for one, except the month expression.
        // accountDates holds months of six characters, year then month, which are compared with
        // TO_CHAR(ACCOUNT_DATE,'YYYYMM'). A condition added or changed here belongs in the MySQL
        // query too, or the two databases answer differently.
        builder.where().and("PARTY_ORG_ID", ConditionType.EQUALS, "partyOrgId")
                .and("PARTY_ORG_ID", ConditionType.IN, "partyOrgIds")
                .and("INCOME_PAY_TYPE", ConditionType.EQUALS, "incomePayType")
                .and("VOUCHER_NOMBER", ConditionType.BEGIN_WITH, "voucherNomberLike")
                .and("VOUCHER_NOMBER", ConditionType.GREATER_OR_EQUALS, "numberStart")
                .and("VOUCHER_NOMBER", ConditionType.LESS_OR_EQUALS, "numberEnd")
                .and("ACCOUNT_DATE", ConditionType.GREATER_OR_EQUALS, "accountDateStart")
                .and("ACCOUNT_DATE", ConditionType.LESS_OR_EQUALS, "accountDateEnd")
                .and("TO_CHAR(ACCOUNT_DATE,'YYYYMM')", ConditionType.IN, "accountDates")
                .orderBy().desc("ACCOUNT_DATE").desc("VOUCHER_NOMBER");
        return builder.build();
    }
}
