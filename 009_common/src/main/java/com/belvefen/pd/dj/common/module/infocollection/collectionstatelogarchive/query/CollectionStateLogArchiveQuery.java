/*
 * Builds the select query behind the code listCollectionStateLogArchive for the table named by
 * CollectionStateLogArchiveService.TABLE_CODE. It adds three equality conditions, on the log
 * archive id, the state log id and the archive data columns, and binds each one to a key of the
 * parameter map.
 */
package com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.service.CollectionStateLogArchiveService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 信息采集-归档对象详细情况管理查询对象
 */
@Component
public class CollectionStateLogArchiveQuery implements QueryCreator {

  /**
   * Names this query creator by code, apart from the class that the service passes to getQuery.
   */
  @Override
  public String queryCode() {
    return "listCollectionStateLogArchive";
  }

  @Override
  public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository dataAccessBean) {
    SelectBuilder sqlBuilder = new SelectBuilder(dataAccessBean.getEntityDef(CollectionStateLogArchiveService.TABLE_CODE), paramMap);
    // Each column is paired with its camel-case parameter key, so the controller's stateLogId key
    // filters on STATE_LOG_ID.
    sqlBuilder.where()
    .and("LOG_ARCHIVE_ID",ConditionBuilder.ConditionType.EQUALS,"logArchiveId")
    .and("STATE_LOG_ID", ConditionBuilder.ConditionType.EQUALS,"stateLogId")
    .and("ARCHIVE_DATA",ConditionBuilder.ConditionType.EQUALS,"archiveData");
    return sqlBuilder.build();
  }
}
