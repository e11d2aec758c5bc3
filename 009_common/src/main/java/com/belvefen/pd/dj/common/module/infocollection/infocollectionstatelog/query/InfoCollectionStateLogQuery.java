/*
 * Builds the select that lists state-change log rows from the INFO_COLLECTION_STATE_LOG entity,
 * registered under a query code and created by the service through getQuery with the caller's
 * parameter map. Each condition ties one table column to one key of that map, compared with
 * EQUALS.
 */
package com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class InfoCollectionStateLogQuery implements QueryCreator {
    @Override
    public String queryCode() {
        // The service looks this query up by class. The code string identifies it to the query
        // framework.
        return "listInfoCollectionStateLog";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> map, BeanDefDepository beanDefDepository) {
        // The entity name matches TABLE_CODE in InfoCollectionStateLogService, so rows read here
        // are the ones addStateChangeLog inserts.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("INFO_COLLECTION_STATE_LOG"), map);
        // The camelCase parameter names match the keys InfoCollectionStateLog stores. Rows come
        // back newest first by OPERATE_DATE.
        sqlBuilder.where()
                .and("STATE_LOG_ID", ConditionBuilder.ConditionType.EQUALS, "stateLogId")
                .and("COLLECTION_TYPE", ConditionBuilder.ConditionType.EQUALS, "collectionType")
                .and("COLLECTION_ID", ConditionBuilder.ConditionType.EQUALS, "collectionId")
                .and("OPERATE_DATE", ConditionBuilder.ConditionType.EQUALS, "operateDate")
                .and("OPERATE_USER_ID", ConditionBuilder.ConditionType.EQUALS, "operateUserId")
                .and("OPERATE_USER_NAME", ConditionBuilder.ConditionType.EQUALS, "operateUserName")
                .and("BEFORE_STATE", ConditionBuilder.ConditionType.EQUALS, "beforeState")
                .and("TRANSFER_STATE", ConditionBuilder.ConditionType.EQUALS, "transferState")
                .and("REMARK", ConditionBuilder.ConditionType.EQUALS, "remark")
                .orderBy()
                .desc("OPERATE_DATE")
        ;
        return sqlBuilder.build();
    }
}
