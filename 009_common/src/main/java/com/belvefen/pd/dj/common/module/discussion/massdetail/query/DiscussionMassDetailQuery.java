/*
 * Builds the select for the DISCUSSION_MASS_DETAIL table from a parameter map. Each of five
 * parameter keys becomes an equality condition on its column. Parameters ending in Sort choose the
 * ORDER BY column through the dynamic mapping.
 */
package com.belvefen.pd.dj.common.module.discussion.massdetail.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.discussion.massdetail.service.DiscussionMassDetailService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 评议阶段信息
 * @ClassName: DiscussionMassDetailQuery 
 */
@Component
public class DiscussionMassDetailQuery implements QueryCreator{
	
	public String queryCode(){
		return "listDiscussionMassDetail";
	}
	
	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap,
			BeanDefDepository depository) {
		// The entity definition is looked up by DiscussionMassDetailService.TABLE_CODE, so every
		// column named below must belong to that table.
		SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(DiscussionMassDetailService.TABLE_CODE), paramMap);
		//where
		sqlBuilder.where()
			.and("MASS_DETAIL_ID",ConditionType.EQUALS, "massDetailId")
			.and("DISCUSSION_RESULT_CODE",ConditionType.EQUALS, "discussionResultCode")
			.and("DISCUSSION_RESULT_DESC",ConditionType.EQUALS, "discussionResultDesc")
			.and("NUM",ConditionType.EQUALS, "num")
			.and("MASS_STAGE_ID",ConditionType.EQUALS, "massStageId")
		//orderby
			.orderByDynamic()
			.mapping("MASS_DETAIL_ID", "massDetailIdSort")
			.mapping("DISCUSSION_RESULT_CODE", "discussionResultCodeSort")
			.mapping("DISCUSSION_RESULT_DESC", "discussionResultDescSort")
			.mapping("NUM", "numSort")
			.mapping("MASS_STAGE_ID", "massStageIdSort")
			;
		// build turns the conditions and the order mapping into the QuerySupport given back to the
		// caller; orderNum is neither filtered nor mapped for sorting here.
		return sqlBuilder.build();
	}
}
