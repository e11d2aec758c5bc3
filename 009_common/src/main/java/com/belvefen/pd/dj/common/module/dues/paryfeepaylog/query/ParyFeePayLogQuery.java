/*
 * Builds the SQL select for the listParyFeePayLog query over the PARY_FEE_PAY_LOG table, turning
 * entries of a parameter map into equality filters joined with AND; the service layer looks it up
 * by class and runs it with paging.
 */
package com.belvefen.pd.dj.common.module.dues.paryfeepaylog.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 党员缴纳党费日志表Query
 */
@Component
public class ParyFeePayLogQuery implements QueryCreator {

	/**
	 * The code returned here is the name this query creator is registered and looked up under.
	 */
	@Override
	public String queryCode() {
		return "listParyFeePayLog";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
		SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("PARY_FEE_PAY_LOG"), paramMap);
		
		// Each pair ties a table column to the parameter-map key whose value it must equal, e.g.
		// key orgId filters column ORG_ID; every key is the camel-case form of its column name.
		sqlBuilder.where().and("PARY_FEE_PAY_LOG_ID", ConditionType.EQUALS, "paryFeePayLogId")
						  .and("ORG_ID", ConditionType.EQUALS, "orgId")
						  .and("USER_ID", ConditionType.EQUALS, "userId")
						  .and("USER_NAME", ConditionType.EQUALS, "userName")
						  .and("MONTH_USER_PARTY_FEE_ID", ConditionType.EQUALS, "monthUserPartyFeeId")
						  .and("FEE_YEAR", ConditionType.EQUALS, "feeYear")
						  .and("FEE_MONTH", ConditionType.EQUALS, "feeMonth")
						  .and("PAY_TYPE", ConditionType.EQUALS, "payType")
						  .and("PAY_FEE", ConditionType.EQUALS, "payFee")
						  .and("PAY_DATE", ConditionType.EQUALS, "payDate")
						  .and("CREATE_USER_ID", ConditionType.EQUALS, "createUserId")
						  .and("CREATE_USER_NAME", ConditionType.EQUALS, "createUserName");

		// The finished builder yields the QuerySupport that the service executes.
		return sqlBuilder.build();
	}

}
