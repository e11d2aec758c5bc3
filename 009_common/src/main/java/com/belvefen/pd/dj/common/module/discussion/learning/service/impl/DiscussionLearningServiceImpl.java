/*
 * Spring service that answers both list requests the same way: it builds a query object from the
 * caller's parameter map and hands it, with the page, to the list method inherited from
 * DefaultService.
 */
package com.belvefen.pd.dj.common.module.discussion.learning.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.learning.query.DiscussionLearningJoinQuery;
import com.belvefen.pd.dj.common.module.discussion.learning.query.DiscussionLearningQuery;
import com.belvefen.pd.dj.common.module.discussion.learning.service.DiscussionLearningService;

import org.springframework.stereotype.Service;

/**
 * 
 * 民主评议学习教育管理关系类
 * 
 */
@Service
public class DiscussionLearningServiceImpl extends DefaultService implements DiscussionLearningService {


	@Override
	public ValueMapList listDiscussionLearning(ValueMap parameterMap, Page page) {
		QuerySupport queryBean = getQuery(DiscussionLearningQuery.class, parameterMap);
		return super.list(queryBean, page);
	}

	@Override
	public ValueMapList listDiscussionLearningAndOrgMeeting(ValueMap valueMap, Page page) {
		// Same path as the plain list but with the join query class, whose rows the controller's
		// list endpoint documents as carrying meeting fields such as meetingName beside each link
		// record.
		QuerySupport queryBean =getQuery(DiscussionLearningJoinQuery.class, valueMap);
		return super.list(queryBean, page);
	}
}
