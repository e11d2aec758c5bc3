/*
 * Builds the filtered, sortable select used to list rows of the ZT_FINAL_ACCOUNT_ITEM table.
 * createQuery makes a SelectBuilder over the entity definition that the depository holds for
 * ZtFinalAccountItemService.TABLE_CODE. It adds one equality condition per column, each tied to a
 * request parameter key, and returns the built QuerySupport. ZtFinalAccountItemServiceImpl obtains
 * that query through getQuery and pages it with DefaultService.list.
 */
package com.belvefen.finalAccountItem.query;

import com.belvefen.finalAccountItem.service.ZtFinalAccountItemService;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

import static com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType.EQUALS;

@Component
public class ZtFinalAccountItemQuery implements QueryCreator {

	@Override
	public String queryCode() {
		return "listZtFinalAccountItem";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
		// The builder is given paramMap itself, so the and() conditions below read their values
		// from it by key.
		SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(ZtFinalAccountItemService.TABLE_CODE),paramMap);
		// Each and() pairs a column with the paramMap key of the same field, the same keys
		// ZtFinalAccountItem declares, so a filter such as finalAccountId=F1 compares
		// FINAL_ACCOUNT_ID with F1.
		sqlBuilder.where()
					.and("FINAL_ACCOUNT_ITEM_ID",EQUALS,"finalAccountItemId")
					.and("FINAL_ACCOUNT_ID",EQUALS,"finalAccountId")
					.and("NUMBER_CODE",EQUALS,"numberCode")
					.and("SUBJECT_TYPE",EQUALS,"subjectType")
					.and("SUBJECT_NAME",EQUALS,"subjectName")
					.and("APPROVED_BUDGET",EQUALS,"approvedBudget")
					.and("FINAL_ACCOUNT",EQUALS,"finalAccount")
					.and("COMPLETE_BUDGET_RATIO",EQUALS,"completeBudgetRatio")
					.and("EXPLAIN1",EQUALS,"explain1")
					.orderByDynamic()
					.mapping("FINAL_ACCOUNT_ITEM_ID", "explain1Sort")
					.mapping("FINAL_ACCOUNT_ID", "explain1Sort")
					.mapping("NUMBER_CODE", "explain1Sort")
					.mapping("SUBJECT_TYPE", "explain1Sort")
					.mapping("SUBJECT_NAME", "explain1Sort")
					.mapping("APPROVED_BUDGET", "explain1Sort")
					.mapping("FINAL_ACCOUNT", "explain1Sort")
					.mapping("COMPLETE_BUDGET_RATIO", "explain1Sort")
					.mapping("EXPLAIN1", "explain1Sort")
					;
		return sqlBuilder.build();
	}

}
