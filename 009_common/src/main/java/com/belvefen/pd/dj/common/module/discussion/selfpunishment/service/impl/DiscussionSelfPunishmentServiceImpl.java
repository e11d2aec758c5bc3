/*
 * Lists self-punishment records. It looks up DiscussionSelfPunishmentQuery by class, builds the
 * query from the caller's parameters and runs it through the inherited list with the given page.
 */
package com.belvefen.pd.dj.common.module.discussion.selfpunishment.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.selfpunishment.query.DiscussionSelfPunishmentQuery;
import com.belvefen.pd.dj.common.module.discussion.selfpunishment.service.DiscussionSelfPunishmentService;

import org.springframework.stereotype.Service;

@Service
public class DiscussionSelfPunishmentServiceImpl extends DefaultService implements DiscussionSelfPunishmentService {
 
	@Override
	public ValueMapList listDiscussionSelfPunishment(ValueMap parameterMap, Page page) {
		
		// parameterMap supplies the values that the query's conditions read by key, such as
		// selfPunishmentId or discussionUserId.
		QuerySupport queryBean = getQuery(DiscussionSelfPunishmentQuery.class,parameterMap);
		
		return super.list(queryBean,page);	
	}
}
