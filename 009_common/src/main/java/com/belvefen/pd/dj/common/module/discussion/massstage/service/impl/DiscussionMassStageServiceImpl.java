/*
 * Implements the mass-stage service on DefaultService by picking a query creator for each
 * operation and running it. DiscussionMassStageQuery serves the filtered list,
 * DiscussionMassStageQueryJoin the per-discussion join and DiscussionMassStageCountQuery the
 * totals.
 */
package com.belvefen.pd.dj.common.module.discussion.massstage.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.massstage.query.DiscussionMassStageCountQuery;
import com.belvefen.pd.dj.common.module.discussion.massstage.query.DiscussionMassStageQuery;
import com.belvefen.pd.dj.common.module.discussion.massstage.query.DiscussionMassStageQueryJoin;
import com.belvefen.pd.dj.common.module.discussion.massstage.service.DiscussionMassStageService;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DiscussionMassStageServiceImpl extends DefaultService implements DiscussionMassStageService{
    @Override
    public ValueMapList listDiscussionMassStage(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(DiscussionMassStageQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public ValueMapList listDiscussionMassStageByDisId(ValueMap parameterMap, Page page) {
        // The page may be null; the list endpoint passes null to get every row.
        QuerySupport query = getQuery(DiscussionMassStageQueryJoin.class, parameterMap);
        return super.list(query, page);
    }

    @Override
    public ValueMapList countNum(String id) {
        // The id is wrapped under discussionId, the key the count query filters on.
        Map<String, Object> stringObjectMap = ParamMap.create("discussionId", id).toMap();
        QuerySupport query = getQuery(DiscussionMassStageCountQuery.class, stringObjectMap);
        // No page is passed, so every result-code group comes back in one list.
        return super.list(query);
    }
}
