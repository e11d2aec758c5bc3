package com.belvefen.pd.dj.common.module.discussion.learning.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DiscussionLearningService {
	
	/**
	 * Table code shared by the service implementation and the controller's batchAdd and delete
	 * calls; both must name the same table.
	 */
	static final String TABLE_CODE = "DISCUSSION_LEARNING";

	/**
	 * 查询学习教育列表
	 * @param parameterMap
	 * @param page
	 * @return
	 */
	ValueMapList listDiscussionLearning(ValueMap parameterMap, Page page);

	/**
	 * 查询学习教育列表和三会一课列表
	 * @param parameterMap
	 * @param page
	 * @return
	 */
	ValueMapList listDiscussionLearningAndOrgMeeting(ValueMap parameterMap, Page page);
}
