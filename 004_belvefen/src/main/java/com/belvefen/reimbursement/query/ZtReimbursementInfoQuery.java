/*
 * Builds the paged list query for reimbursement records. Registered as a QueryCreator under a
 * query code, it receives the request parameter map and the bean definition repository. It
 * resolves the entity definition through the table code held in ZtReimbursementInfoService,
 * attaches one equality condition per column and a dynamic order-by, and returns the built
 * QuerySupport. ZtReimbursementInfoServiceImpl.listZtReimbursementInfo looks this class up with
 * getQuery and passes the result to a paged list call.
 */
package com.belvefen.reimbursement.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.reimbursement.service.ZtReimbursementInfoService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * TABLE_CODE:ZT_REIMBURSEMENT_INFO
 */
 @Component
public class ZtReimbursementInfoQuery implements QueryCreator{

	@Override
	public String queryCode() {
		// The returned code identifies this creator. It is the same string as the service method
		// name listZtReimbursementInfo, so renaming one does not rename the other.
		return "listZtReimbursementInfo";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

		// The builder is bound to paramMap, so each condition below reads its value from the map
		// by the parameter name given. For example, an entry "partyOrgId" feeds the PARTY_ORG_ID
		// column. Taking the entity definition from ZtReimbursementInfoService.TABLE_CODE keeps
		// the table name in one place.
		SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(ZtReimbursementInfoService.TABLE_CODE), paramMap);

		// All nineteen conditions pair a column with a camel-case parameter key. These keys are
		// the same strings as the constants in ZtReimbursementInfo, so a map built from that bean
		// lines up with them. Every condition uses EQUALS, so text columns such as PARTY_ORG_NAME
		// or COST_USE_EXPLAIN are matched whole, not by substring.
		sqlBuilder.where()
		.and("REIMBURSEMENT_INFO_ID", ConditionType.EQUALS, "reimbursementInfoId")
		.and("COST_USE_EXPLAIN", ConditionType.EQUALS, "costUseExplain")
		.and("PARTY_ORG_ID", ConditionType.EQUALS, "partyOrgId")
		.and("PARTY_ORG_NAME", ConditionType.EQUALS, "partyOrgName")
		.and("TOTAL_AMOUNT", ConditionType.EQUALS, "totalAmount")
		.and("UP_TOTAL_AMOUNT", ConditionType.EQUALS, "upTotalAmount")
		.and("VOUCHER_NOMBER", ConditionType.EQUALS, "voucherNomber")
		.and("BILL_DATE", ConditionType.EQUALS, "billDate")
		.and("SUPERVISOR", ConditionType.EQUALS, "supervisor")
		.and("SPECIFIC_LEADER", ConditionType.EQUALS, "specificLeader")
		.and("ORG_LEADER", ConditionType.EQUALS, "orgLeader")
		.and("TREASURER", ConditionType.EQUALS, "treasurer")
		.and("AUDIT_USER_ID", ConditionType.EQUALS, "auditUserId")
		.and("AUDIT_ORG_ID", ConditionType.EQUALS, "auditOrgId")
		.and("AUDIT_STATE", ConditionType.EQUALS, "auditState")
		.and("REIMBURSEMENT_USER", ConditionType.EQUALS, "reimbursementUser")
		.and("INPUT_USER_ID", ConditionType.EQUALS, "inputUserId")
		.and("INPUT_USER_NAME", ConditionType.EQUALS, "inputUserName")
		.and("INPUT_TIME", ConditionType.EQUALS, "inputTime")
		.orderByDynamic()
		.mapping("REIMBURSEMENT_INFO_ID","inputTimeSort")
		.mapping("COST_USE_EXPLAIN","inputTimeSort")
		.mapping("PARTY_ORG_ID","inputTimeSort")
		.mapping("PARTY_ORG_NAME","inputTimeSort")
		.mapping("TOTAL_AMOUNT","inputTimeSort")
		.mapping("UP_TOTAL_AMOUNT","inputTimeSort")
		.mapping("VOUCHER_NOMBER","inputTimeSort")
		.mapping("BILL_DATE","inputTimeSort")
		.mapping("SUPERVISOR","inputTimeSort")
		.mapping("SPECIFIC_LEADER","inputTimeSort")
		.mapping("ORG_LEADER","inputTimeSort")
		.mapping("TREASURER","inputTimeSort")
		.mapping("AUDIT_USER_ID","inputTimeSort")
		.mapping("AUDIT_ORG_ID","inputTimeSort")
		.mapping("AUDIT_STATE","inputTimeSort")
		.mapping("REIMBURSEMENT_USER","inputTimeSort")
		.mapping("INPUT_USER_ID","inputTimeSort")
		.mapping("INPUT_USER_NAME","inputTimeSort")
		.mapping("INPUT_TIME", "inputTimeSort");

		// The built QuerySupport carries both the conditions and the ordering. The service pairs
		// it with a Page, so paging is not decided here.
		return sqlBuilder.build();
	}

}
