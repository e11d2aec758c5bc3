/*
 * Implements the self-stage lookups. Each method resolves a registered query class with the
 * caller's parameters and runs it through the inherited list method with the given page. The two
 * methods differ only in which query class they pick.
 */
package com.belvefen.pd.dj.common.module.discussion.selfstage.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.selfstage.query.DiscussionSelfStageJoinQuery;
import com.belvefen.pd.dj.common.module.discussion.selfstage.query.DiscussionSelfStageQuery;
import com.belvefen.pd.dj.common.module.discussion.selfstage.service.DiscussionSelfStageService;

import org.springframework.stereotype.Service;

@Service
public class DiscussionSelfStageServiceImpl extends DefaultService implements DiscussionSelfStageService {

    @Override
    public ValueMapList listDiscussionSelfStage(ValueMap parameterMap, Page page) {
        // Builds the plain self-stage query from parameterMap.
        QuerySupport queryBean = getQuery(DiscussionSelfStageQuery.class, parameterMap);
        return super.list(queryBean,page);
    }

    @Override
    public ValueMapList listDiscussionSelfStageByUser(ValueMap valueMap, Page page) {
        // Builds the join query instead. This is the lookup the controller's list endpoint calls,
        // and that endpoint documents user fields such as userName alongside the stage fields.
        QuerySupport query = getQuery(DiscussionSelfStageJoinQuery.class, valueMap);
        return super.list(query, page);
    }
}
