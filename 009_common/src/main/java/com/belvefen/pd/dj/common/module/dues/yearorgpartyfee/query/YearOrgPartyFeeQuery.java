/*
 * Builds the listYearOrgPartyFee select over YEAR_ORG_PARTY_FEE, filtering by record id,
 * organization and year taken from the parameter map and ordering rows by year, newest first.
 */
package com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 组织每年的缴纳党费比例表Query
 */
@Component
public class YearOrgPartyFeeQuery implements QueryCreator {

	@Override
	public String queryCode() {
		return "listYearOrgPartyFee";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
		SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("YEAR_ORG_PARTY_FEE"), paramMap);
		
		// These parameter keys match the key strings YearOrgPartyFee stores its values under.
		sqlBuilder.where().and("YEAR_ORG_PARTY_FEE_ID", ConditionType.EQUALS, "yearOrgPartyFeeId")
						  .and("ORG_ID", ConditionType.EQUALS, "orgId")
						  .and("FEE_YEAR", ConditionType.EQUALS, "feeYear")
						  .orderBy().desc("FEE_YEAR");

		return sqlBuilder.build();
	}

}
