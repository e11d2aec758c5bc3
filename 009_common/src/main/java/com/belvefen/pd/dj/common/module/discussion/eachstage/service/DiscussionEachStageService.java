/*
 * Contract for reading peer-review stage records: two paged lookups driven by a parameter map and
 * one per-discussion count, with TABLE_CODE naming the table for generic add, get and update
 * calls.
 */
package com.belvefen.pd.dj.common.module.discussion.eachstage.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 党内互评
 */
public interface DiscussionEachStageService {
    final static String TABLE_CODE = "DISCUSSION_EACH_STAGE";

    /**
     * 根据参数查询
     */
    ValueMapList listDiscussionEachStage(ValueMap paramMap, Page page);

    /**
     * 根据多个参数以及bean关联查询
     */
    ValueMapList listDiscussionEachStageByDisId(ValueMap paramMap, Page page);

    /**
     * 按民主评议ID统计互评结果
     */
    ValueMapList countNum(String discussionId);

}
