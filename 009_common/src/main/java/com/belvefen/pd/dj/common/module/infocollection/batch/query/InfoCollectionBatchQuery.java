/*
 * Registers a named query that selects information collection batches by the batch fields given in
 * the parameter map, with the latest-ending batch first. The framework finds the query by the code
 * it returns and then calls createQuery with the request parameters to build the SQL.
 */
package com.belvefen.pd.dj.common.module.infocollection.batch.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class InfoCollectionBatchQuery implements QueryCreator{

    @Override
    public String queryCode() {
        // Callers must pass this exact code to reach this query.
        return "listInfoCollectionBatch";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        // The INFO_COLLECTION_BATCH entity definition supplies the table and column mappings, and
        // paramMap is given to the builder so that each condition reads its value from it.
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("INFO_COLLECTION_BATCH"), paramMap);
        // Each condition compares a column with the parameter of the given key. currentDate is
        // used twice so that START_DATE <= currentDate <= END_DATE: a currentDate in March matches
        // a batch running from January to June. ORG_ID is tested both for equality with orgId and
        // for membership in orgIds, and END_DATE descending puts the batch that ends latest first.
        sqlBuilder.where()
                .and("BATCH_ID", ConditionBuilder.ConditionType.EQUALS, "batchId")
                .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("BATCH_NAME", ConditionBuilder.ConditionType.EQUALS, "batchName")
                .and("COLLECTION_DESC", ConditionBuilder.ConditionType.EQUALS, "collectionDesc")
                .and("START_DATE", ConditionBuilder.ConditionType.EQUALS, "startDate")
                .and("END_DATE", ConditionBuilder.ConditionType.EQUALS, "endDate")
                //批次在当前日期处于有效期内
                .and("START_DATE", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "currentDate")
                .and("END_DATE", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "currentDate")
                .and("ORG_FORCE_CONFIRM", ConditionBuilder.ConditionType.EQUALS, "orgForceConfirm")
                .and("ORG_FORCE_CONFIRM_DATE", ConditionBuilder.ConditionType.EQUALS, "orgForceConfirmDate")
                .and("USER_FORCE_CONFIRM", ConditionBuilder.ConditionType.EQUALS, "userForceConfirm")
                .and("USER_FORCE_CONFIRM_DATE", ConditionBuilder.ConditionType.EQUALS, "userForceConfirmDate")
                .and("CREATE_USER_ID", ConditionBuilder.ConditionType.EQUALS, "createUserId")
                .and("CREATE_USER_NAME", ConditionBuilder.ConditionType.EQUALS, "createUserName")
                .and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS, "createDate")
                .and("LAST_MODIFY_DATE", ConditionBuilder.ConditionType.EQUALS, "lastModifyDate")
                .and("ORG_ID", ConditionBuilder.ConditionType.IN, "orgIds")
                .and("IS_DELETED", ConditionBuilder.ConditionType.EQUALS, "isDeleted")
                .orderBy()
                .desc("END_DATE");
        return sqlBuilder.build();
    }
}
