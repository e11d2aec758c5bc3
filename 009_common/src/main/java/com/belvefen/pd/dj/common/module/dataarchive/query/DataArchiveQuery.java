/*
 * Builds the paged listing query registered under the code "listDataArchive" over the DATA_ARCHIVE
 * entity. DataArchiveServiceImpl.listDataArchive looks this creator up by class and passes it the
 * caller's action map. That map's keys are the same names DataArchive uses for its fields.
 */
package com.belvefen.pd.dj.common.module.dataarchive.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.dataarchive.service.DataArchiveService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 数据归档查询
 */
@Component
public class DataArchiveQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listDataArchive";
    }

    @Override
    public QuerySupport createQuery(Map<String,Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(DataArchiveService.TABLE_CODE), paramMap);

        // Each condition ties a column to a parameter key, and all of them are joined with AND.
        // DATA_CONTENT is compared by equality, so only an exact content value matches.
        sqlBuilder.where().and("ARCHIVE_ID", ConditionBuilder.ConditionType.EQUALS, "archiveId")
                .and("DATA_TYPE", ConditionBuilder.ConditionType.EQUALS, "dataType")
                .and("DATA_CODE", ConditionBuilder.ConditionType.EQUALS, "dataCode")
                .and("BUSINESS_ID", ConditionBuilder.ConditionType.EQUALS, "businessId")
                .and("DATA_CONTENT", ConditionBuilder.ConditionType.EQUALS, "dataContent")
                .orderByDynamic().mapping("ARCHIVE_ID", "archiveIdSort")
                .mapping("DATA_TYPE", "dataTypeSort")
                .mapping("DATA_CODE", "dataCodeSort")
                .mapping("BUSINESS_ID", "businessIdSort")
                .mapping("DATA_CONTENT", "dataContentSort")
        ;

        return sqlBuilder.build();
    }
}
