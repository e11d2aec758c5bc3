/*
 * Implements commendation listing as a Spring service. It builds a query from
 * DiscussionSelfCommendQuery, filled with the caller's parameters, and hands it with the page to
 * the list method inherited from DefaultService.
 */
package com.belvefen.pd.dj.common.module.discussion.selfcommend.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.selfcommend.query.DiscussionSelfCommendQuery;
import com.belvefen.pd.dj.common.module.discussion.selfcommend.service.DiscussionSelfCommendService;

import org.springframework.stereotype.Service;

/**
 * 民主评议-个人表彰管理实现
 */
@Service
public class DiscussionSelfCommendServiceImpl extends DefaultService implements DiscussionSelfCommendService {
	
	@Override
	public ValueMapList listDiscussionSelfCommend(ValueMap paramMap, Page page){
		
	    // The parameter map supplies the values that the query definition reads; the controller
	    // passes a map holding only discussionUserId.
	    QuerySupport queryBean = getQuery(DiscussionSelfCommendQuery.class, paramMap);
	    
		// The page is passed through unchanged, including the null the controller sends.
		return super.list(queryBean, page);
	}

}
