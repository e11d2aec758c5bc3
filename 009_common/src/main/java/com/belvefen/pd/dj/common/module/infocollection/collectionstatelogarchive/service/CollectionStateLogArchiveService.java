/*
 * Contract for listing archive records, paged by the given Page, over the table named by
 * TABLE_CODE.
 */
package com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 信息采集-归档对象详细情况管理Service接口
 */
public interface CollectionStateLogArchiveService {

  /**
   * CollectionStateLogArchiveQuery passes this code to getEntityDef to find the table it selects
   * from.
   */
  static final String TABLE_CODE = "COLLECTION_STATE_LOG_ARCHIVE";

  /**
   * 查询信息采集-归档对象详细情况管理列表
   */
  ValueMapList listCollectionStateLogArchive(ValueMap parameterMap, Page page);
}
