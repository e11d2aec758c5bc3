/*
 * Registers the query code listOrgInfoCollection, which selects ORG_INFO_COLLECTION rows. It
 * chains equality conditions on up to eight columns, each bound to the parameter map key with the
 * camel-case form of that column's name.
 */
package com.belvefen.pd.dj.common.module.infocollection.orginfocollection.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class OrgInfoCollectionQuery implements QueryCreator {


	public static final String QUERY_CODE = "listOrgInfoCollection";

	@Override
	public String queryCode() {
		return QUERY_CODE;
	}
	
	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository queryDepository) {
		 
		// The entity definition comes from the repository passed in, and the caller's map supplies
		// the bound values.
		SelectBuilder sqlBuilder = new SelectBuilder(queryDepository.getEntityDef("ORG_INFO_COLLECTION"), paramMap);
		// The conditions are joined with AND, so a row must match every filter that applies.
		sqlBuilder.where()
				.and("ORG_INFO_COLLECTION_ID", ConditionType.EQUALS, "orgInfoCollectionId")
				.and("ORG_ID", ConditionType.EQUALS, "orgId")
				.and("CONFIRM_STATE", ConditionType.EQUALS, "confirmState")
				.and("CONFIRM_USER", ConditionType.EQUALS, "confirmUser")
				.and("CONFIRM_DATE", ConditionType.EQUALS, "confirmDate")
				.and("UPPER_CONFIRM_USER", ConditionType.EQUALS, "upperConfirmUser")
				.and("UPPER_CONFIRM_DATE", ConditionType.EQUALS, "upperConfirmDate")
				.and("BATCH_ID", ConditionType.EQUALS, "batchId")
			;
		
		return sqlBuilder.build();
	}

}
