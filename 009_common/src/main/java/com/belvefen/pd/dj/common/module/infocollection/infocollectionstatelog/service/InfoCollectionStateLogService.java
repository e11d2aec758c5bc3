/*
 * Contract for reading state-change logs and for writing one log row together with its archived
 * data.
 */
package com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.Date;

public interface InfoCollectionStateLogService {

	public final static String TABLE_CODE = "INFO_COLLECTION_STATE_LOG";

	/**
	 * 根据条件查询信息采集状态变更记录列表
	 *
	 * @param paramMap 查询条件
	 * @param page 分页信息
	 */
	ValueMapList listInfoCollectionStateLog(ValueMap paramMap, Page page);

	/**
	 * Records one transition of a collection from beforeState to transferState, along with a
	 * remark and archiveData kept in a separate archive row.
	 */
	void addStateChangeLog(String collectionType,String collectionId,Date operateDate,
						   Integer beforeState,Integer transferState,String remark,String archiveData);
}
