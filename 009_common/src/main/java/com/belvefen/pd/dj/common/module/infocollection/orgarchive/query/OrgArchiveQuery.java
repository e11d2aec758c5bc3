/*
 * Builds the select over the ORG_ARCHIVE entity, registered under a query code. Every condition is
 * an EQUALS match between a table column and the same-named camelCase key of the parameter map.
 */
package com.belvefen.pd.dj.common.module.infocollection.orgarchive.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 组织归档信息
 */
@Component
public class OrgArchiveQuery implements QueryCreator {
    @Override
    public String queryCode() {
        // The code under which the query framework registers this query creator.
        return "listOrgArchive";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> map, BeanDefDepository beanDefDepository) {
        // The entity name equals TABLE_CODE in OrgArchiveService.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("ORG_ARCHIVE"), map);
        // No orderBy is added, unlike the state-log query, so this builder sets no row order.
        sqlBuilder.where()
                .and("ORG_ARCHIVE_ID", ConditionBuilder.ConditionType.EQUALS, "orgArchiveId")
                .and("ORG_INFO_COLLECTION_ID", ConditionBuilder.ConditionType.EQUALS, "orgInfoCollectionId")
                .and("ARCHIVE_DATA", ConditionBuilder.ConditionType.EQUALS, "archiveData")
                .and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS, "createDate")
                .and("MODIFY_COUNT", ConditionBuilder.ConditionType.EQUALS, "modifyCount")
                .and("LAST_MODIFY_DATE", ConditionBuilder.ConditionType.EQUALS, "lastModifyDate")
        ;

        return sqlBuilder.build();
    }
}
