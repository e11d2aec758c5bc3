/*
 * Builds the list query over the float-log table and is registered as a Spring component that
 * identifies itself by the code queryCode returns. createQuery takes a parameter map and adds one
 * equality condition per filterable column, each bound to the parameter key of the same camel-case
 * name. It then sorts by start date, newest first. The parameter keys are the same strings
 * PartyMemberFloatLog stores, so values set through that class line up with these filters.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PartyMemberFloatLogQuery implements QueryCreator {

	/**
	 * Fixed identifier this creator reports through the QueryCreator interface; it matches the
	 * service method name listPartyMemberFloatLog.
	 */
	public String queryCode(){
		return "listPartyMemberFloatLog";
	}

	public QuerySupport createQuery(Map<String, Object> params, BeanDefDepository beanDefDepository) {
		// The entity code is the same string as PartyMemberFloatLogService.TABLE_CODE.
		SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("PARTY_MEMBER_FLOAT_LOG"), params);
		// Nineteen columns are filtered, each by exact equality with the named parameter, so date
		// columns match whole values rather than ranges. Keys keep spellings such as floadCategory
		// and floadEndResaon, and these must match the keys PartyMemberFloatLog stores.
		sqlBuilder.where().and("FLOAT_LOG_ID", ConditionBuilder.ConditionType.EQUALS, "floatLogId").and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId").and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId").and("FLOAT_ORG_ID", ConditionBuilder.ConditionType.EQUALS, "floatOrgId").and("FLOAD_CATEGORY", ConditionBuilder.ConditionType.EQUALS, "floadCategory").and("FLOAT_TYPE", ConditionBuilder.ConditionType.EQUALS, "floatType").and("FLOAT_START_DATE", ConditionBuilder.ConditionType.EQUALS, "floatStartDate").and("IS_CATCH_CERTIFICATE", ConditionBuilder.ConditionType.EQUALS, "isCatchCertificate").and("FLOAT_REASON", ConditionBuilder.ConditionType.EQUALS, "floatReason").and("TRANSFER_UNIT_NATURE", ConditionBuilder.ConditionType.EQUALS, "transferUnitNature").and("CONTACT_CONDITION", ConditionBuilder.ConditionType.EQUALS, "contactCondition").and("IS_STOPPED_ACTIVITY", ConditionBuilder.ConditionType.EQUALS, "isStoppedActivity").and("FLOAT_END_DATE", ConditionBuilder.ConditionType.EQUALS, "floatEndDate").and("FLOAD_END_RESAON", ConditionBuilder.ConditionType.EQUALS, "floadEndResaon").and("FLOAT_STATE", ConditionBuilder.ConditionType.EQUALS, "floatState").and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS, "createDate").and("CREATE_USER_ID", ConditionBuilder.ConditionType.EQUALS, "createUserId").and("CREATE_USER_NAME", ConditionBuilder.ConditionType.EQUALS, "createUserName").and("LAST_MODIFY_DATE", ConditionBuilder.ConditionType.EQUALS, "lastModifyDate").orderBy().desc("FLOAT_START_DATE");
		return sqlBuilder.build();
	}

}
