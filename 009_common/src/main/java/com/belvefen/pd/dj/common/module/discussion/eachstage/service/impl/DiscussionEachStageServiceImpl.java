/*
 * Answers the stage queries by choosing a QueryCreator class and handing it the parameters through
 * the inherited getQuery, then running the result with the inherited list. The two list methods
 * pass the caller's Page through unchanged. countNum builds its own parameter map from a single id
 * and runs without a Page.
 */
package com.belvefen.pd.dj.common.module.discussion.eachstage.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.eachstage.query.DiscussionEachStageCountQuery;
import com.belvefen.pd.dj.common.module.discussion.eachstage.query.DiscussionEachStageJoinQuery;
import com.belvefen.pd.dj.common.module.discussion.eachstage.query.DiscussionEachStageQuery;
import com.belvefen.pd.dj.common.module.discussion.eachstage.service.DiscussionEachStageService;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 党内互评
 */
@Service
public class DiscussionEachStageServiceImpl extends DefaultService implements DiscussionEachStageService {

    @Override
    public ValueMapList listDiscussionEachStage(ValueMap paramMap, Page page) {
        // The query class decides which keys of paramMap become filters and sort keys; this method
        // only picks the class and forwards the page.
        QuerySupport querySupport = getQuery(DiscussionEachStageQuery.class, paramMap);
        return super.list(querySupport, page);
    }

    @Override
    public ValueMapList listDiscussionEachStageByDisId(ValueMap paramMap, Page page) {
        // Same flow as the plain list but through the join query; the controller's list endpoint
        // calls this variant with a null page.
        QuerySupport query = getQuery(DiscussionEachStageJoinQuery.class, paramMap);
        return super.list(query, page);
    }

    @Override
    public ValueMapList countNum(String discussionId) {
        // Only the key discussionId is placed in the map, so the count query receives no other
        // filter from this path.
        Map<String, Object> paramMap = ParamMap.create("discussionId", discussionId ).toMap();
        QuerySupport query = getQuery(DiscussionEachStageCountQuery.class, paramMap);
        // Called without a Page argument, unlike the two list methods above.
        return super.list(query);
    }
}
