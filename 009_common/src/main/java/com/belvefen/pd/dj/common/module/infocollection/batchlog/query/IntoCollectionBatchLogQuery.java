/*
 * Registers the query code listIntoCollectionBatchLog, which selects from the batch-log table with
 * an equality filter on each of its columns. The parameter names it reads match the map keys that
 * IntoCollectionBatchLog writes, so a log object's values can serve as filter parameters.
 */
package com.belvefen.pd.dj.common.module.infocollection.batchlog.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.infocollection.batchlog.service.IntoCollectionBatchLogService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class IntoCollectionBatchLogQuery implements QueryCreator {

	@Override
	public String queryCode() {
		// The service looks up this query by this exact string, so renaming it breaks that lookup.
		return "listIntoCollectionBatchLog";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
		// The entity definition comes from the table code declared on
		// IntoCollectionBatchLogService.
		SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(IntoCollectionBatchLogService.TABLE_CODE),paramMap);

		// The conditions are joined with AND. Each one pairs a column with the parameter-map key
		// that supplies its value.
		sqlBuilder.where()							
		.and("BATCH_LOG_ID",ConditionBuilder.ConditionType.EQUALS,"batchLogId")
		.and("MODIFY_DATE",ConditionBuilder.ConditionType.EQUALS,"modifyDate")
		.and("MODIFY_USER",ConditionBuilder.ConditionType.EQUALS,"modifyUser")
		.and("BEFORE_COLLECTION_SLOT",ConditionBuilder.ConditionType.EQUALS,"beforeCollectionSlot")
		.and("AFTER_COLLECTION_SLOT",ConditionBuilder.ConditionType.EQUALS,"afterCollectionSlot")
		.and("BATCH_ID",ConditionBuilder.ConditionType.EQUALS,"batchId");
		
		return sqlBuilder.build();
	}
}
