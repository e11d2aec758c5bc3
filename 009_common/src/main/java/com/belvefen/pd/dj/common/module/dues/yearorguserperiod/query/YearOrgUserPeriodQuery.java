/*
 * Supplies the query that getQuery builds for YearOrgUserPeriodQuery. createQuery reads rows of
 * the YEAR_ORG_USER_PERIOD entity and compares each listed column for equality with the value
 * under its matching key in paramMap. The rows come back sorted by user name, ascending.
 */
package com.belvefen.pd.dj.common.module.dues.yearorguserperiod.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class YearOrgUserPeriodQuery implements QueryCreator {
    @Override
    public String queryCode() {
        // The service reaches this class through its type via getQuery, not through this code
        // string.
        return "listYearOrgUserPeriod";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("YEAR_ORG_USER_PERIOD"),paramMap);
        // Each and() pairs a column with a paramMap key. Keys such as yearOrgPartyFeeId match the
        // keys used in YearOrgUserPeriod, which is how getYearUserPeriodMap filters by fee id
        // alone.
        sqlBuilder.where()
                .and("YEAR_ORG_USER_PERIOD_ID", ConditionBuilder.ConditionType.EQUALS,"yearOrgUserPeriodId")
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS,"userId")
                .and("USER_NAME", ConditionBuilder.ConditionType.EQUALS,"userName")
                .and("FEE_YEAR", ConditionBuilder.ConditionType.EQUALS,"feeYear")
                .and("START_MONTH", ConditionBuilder.ConditionType.EQUALS,"startMonth")
                .and("PERIOD_STATE", ConditionBuilder.ConditionType.EQUALS,"periodState")
                .and("END_MONTH", ConditionBuilder.ConditionType.EQUALS,"endMonth")
                .and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS,"createDate")
                .and("LAST_MODIFY_DATE", ConditionBuilder.ConditionType.EQUALS,"lastModifyDate")
                .and("CREATE_USER_ID", ConditionBuilder.ConditionType.EQUALS,"createUserId")
                .and("CREATE_USER_NAME", ConditionBuilder.ConditionType.EQUALS,"createUserName")
                .and("YEAR_ORG_PARTY_FEE_ID", ConditionBuilder.ConditionType.EQUALS,"yearOrgPartyFeeId")
                .orderBy()
                .asc("USER_NAME");
        // The built QuerySupport goes to DefaultService.list together with the caller's page,
        // which may be null.
        return sqlBuilder.build();
    }
}
