/*
 * Declares the mass-stage reads: a filtered paged list, a list joined with users and details for
 * one discussion, and per-result-code totals for a discussion id.
 */
package com.belvefen.pd.dj.common.module.discussion.massstage.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DiscussionMassStageService {
    String TABLE_CODE = "DISCUSSION_MASS_STAGE";

    ValueMapList listDiscussionMassStage(ValueMap parameterMap, Page page);

    ValueMapList listDiscussionMassStageByDisId(ValueMap parameterMap, Page page);
    /**
     * 统计个人群众评议结果人数
     */
    ValueMapList countNum(String id);
}
