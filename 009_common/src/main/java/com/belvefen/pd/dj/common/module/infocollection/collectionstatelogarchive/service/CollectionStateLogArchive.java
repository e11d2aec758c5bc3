/*
 * Typed wrapper over a ValueMap for one archive record, whose accessors read and write the keys
 * logArchiveId, stateLogId and archiveData, the same names the query binds as parameters.
 */
package com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 信息采集-归档对象详细情况管理实体对象
 */
public class CollectionStateLogArchive extends ValueMap {

  private static final String LOG_ARCHIVE_ID = "logArchiveId";
  private static final String STATE_LOG_ID = "stateLogId";
  private static final String ARCHIVE_DATA = "archiveData";

  public CollectionStateLogArchive() {
    super();
  }

  /**
   * A null source leaves the record empty instead of failing; otherwise every entry of the given
   * map is copied in.
   */
  public CollectionStateLogArchive(ValueMap valueMap) {
    if (valueMap != null) {
      super.putAll(valueMap);
    }
  }

  /**
   * Unlike the ValueMap constructor, this hands the map straight to the superclass, so null
   * handling is decided there.
   */
  public CollectionStateLogArchive(Map<String, Object> map) {
    super(map);
  }

  public void setLogArchiveId(String logArchiveId) {
    super.setValue(LOG_ARCHIVE_ID,logArchiveId);
  }

  public String getLogArchiveId() {
    return super.getValueAsString(LOG_ARCHIVE_ID);
  }

  public void setStateLogId(String stateLogId) {
    super.setValue(STATE_LOG_ID,stateLogId);
  }

  public String getStateLogId() {
    return super.getValueAsString(STATE_LOG_ID);
  }

  public void setArchiveData(String archiveData) {
    super.setValue(ARCHIVE_DATA,archiveData);
  }

  public String getArchiveData() {
    return super.getValueAsString(ARCHIVE_DATA);
  }

}
