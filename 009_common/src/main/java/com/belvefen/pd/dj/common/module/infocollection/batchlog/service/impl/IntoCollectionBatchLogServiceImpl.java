/*
 * Lists batch import log records: the inherited getQuery turns the parameter map into a query
 * through IntoCollectionBatchLogQuery, and the inherited list runs that query with the given page.
 */
package com.belvefen.pd.dj.common.module.infocollection.batchlog.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.batchlog.query.IntoCollectionBatchLogQuery;
import com.belvefen.pd.dj.common.module.infocollection.batchlog.service.IntoCollectionBatchLogService;

import org.springframework.stereotype.Service;

/**
 * 信息采集 - 批次入库记录Service接口实现
 */
@Service
public class IntoCollectionBatchLogServiceImpl extends DefaultService implements IntoCollectionBatchLogService {

  @Override

  public ValueMapList listIntoCollectionBatchLog(ValueMap parameterMap, Page page) {
    QuerySupport queryBean = super.getQuery(IntoCollectionBatchLogQuery.class, parameterMap);

    // DefaultService.list decides how the page, including a null page, limits the returned rows.
    return super.list(queryBean,page);
  }
}
