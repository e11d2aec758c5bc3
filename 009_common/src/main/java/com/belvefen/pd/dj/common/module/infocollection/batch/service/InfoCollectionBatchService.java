/*
 * Declares listing, creation, update, soft deletion and the scheduled end-of-period completion for
 * collection batches.
 */
package com.belvefen.pd.dj.common.module.infocollection.batch.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 采集批次
 */
public interface InfoCollectionBatchService {
      
    /**
     * Table code that the implementation passes to its generic add, get, update and
     * entity-definition calls for batches.
     */
    public final static String TABLE_CODE="INFO_COLLECTION_BATCH";
    
	/**
	 * 查询列表
	 * @param query 
	 * @param page 
	 * @return
	 */
	ValueMapList listInfoCollectionBatchByOrgId(ValueMap query, Page page);
    
	void add(InfoCollectionBatch infoCollectionBatch);

	void update(InfoCollectionBatch infoCollectionBatch);

	void deleteBatch(String[] ids);

	void infoCollectionBatchEnd() throws Exception;

	ValueMapList listInfoCollectionBatch(ValueMap valueMap, Page page);
}
