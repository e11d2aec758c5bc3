/*
 * Lists archive records by building the listCollectionStateLogArchive query from the parameter map
 * through the inherited getQuery, then running it with the given page through the inherited list.
 */
package com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.query.CollectionStateLogArchiveQuery;
import com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.service.CollectionStateLogArchiveService;

import org.springframework.stereotype.Service;

/**
 * 信息采集-归档对象详细情况管理Service接口实现
 */
@Service
public class CollectionStateLogArchiveServiceImpl extends DefaultService implements CollectionStateLogArchiveService {

  @Override

  public ValueMapList listCollectionStateLogArchive(ValueMap parameterMap, Page page) {
    // Looking the query up by its class ties this service to CollectionStateLogArchiveQuery's
    // conditions.
    QuerySupport queryBean = super.getQuery(CollectionStateLogArchiveQuery.class, parameterMap);

    return super.list(queryBean,page);
  }
}
