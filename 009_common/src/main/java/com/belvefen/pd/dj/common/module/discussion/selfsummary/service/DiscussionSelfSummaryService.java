/*
 * Declares the self-summary lookup and the table code under which summary records are stored.
 */
package com.belvefen.pd.dj.common.module.discussion.selfsummary.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DiscussionSelfSummaryService {

	/**
	 * This is the same code that DiscussionSelfSummaryQuery passes to getEntityDef.
	 */
	public static final String TABLE_CODE = "DISCUSSION_SELF_SUMMARY";

	/**
	 * 分页查询
	 * @param params
	 * @param page
	 * @return
	 */
	public ValueMapList listDiscussionSelfSummary(ValueMap params, Page page);

}
