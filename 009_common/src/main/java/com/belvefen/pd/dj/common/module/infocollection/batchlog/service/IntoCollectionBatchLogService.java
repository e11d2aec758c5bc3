/*
 * Contract for listing batch-log rows, plus the table code that the query builder uses.
 */
package com.belvefen.pd.dj.common.module.infocollection.batchlog.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface IntoCollectionBatchLogService{

	/**
	 * IntoCollectionBatchLogQuery reads this constant to load the entity definition.
	 */
	public final static String TABLE_CODE = "INTO_COLLECTION_BATCH_LOG";
    /**
     * 列表查询
     * @param valueMap 查询条件
     * @param page 分页
     * @return 批次日志列表
     */
    public ValueMapList listIntoCollectionBatchLog(ValueMap valueMap,Page page);
}
