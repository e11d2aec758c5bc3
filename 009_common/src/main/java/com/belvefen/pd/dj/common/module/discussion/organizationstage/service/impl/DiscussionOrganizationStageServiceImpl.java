/*
 * Implements both listings in the same way. Each method asks the inherited getQuery for the
 * matching query class with the caller's parameters, then passes the resulting QuerySupport and
 * the page to the inherited list. No further filtering or mapping happens here.
 */
package com.belvefen.pd.dj.common.module.discussion.organizationstage.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.organizationstage.query.DiscussioinOrganizationStageJoinQuery;
import com.belvefen.pd.dj.common.module.discussion.organizationstage.query.DiscussionOrganizationStageQuery;
import com.belvefen.pd.dj.common.module.discussion.organizationstage.service.DiscussionOrganizationStageService;

import org.springframework.stereotype.Service;

@Service
public class DiscussionOrganizationStageServiceImpl extends DefaultService implements DiscussionOrganizationStageService {

    @Override
    public ValueMapList listDiscussionOrganizationStage(ValueMap parameterMap, Page page) {
        // Uses the single-table query, so only organization-stage columns come back, filtered by
        // whichever attribute parameters are present.
        QuerySupport queryBean = getQuery(DiscussionOrganizationStageQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public ValueMapList listDiscussionOrganization(ValueMap parameterMap, Page page) {
        // Uses the join query, so each returned row carries user fields, the self-stage result
        // code and the organization-stage fields together, filtered by discussionId.
        QuerySupport queryBean = getQuery(DiscussioinOrganizationStageJoinQuery.class, parameterMap);
        return super.list(queryBean, page);
    }
}
