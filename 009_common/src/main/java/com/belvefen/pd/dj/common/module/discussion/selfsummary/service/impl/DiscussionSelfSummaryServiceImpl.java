/*
 * Runs the self-summary lookup by resolving DiscussionSelfSummaryQuery with the caller's
 * parameters. It then lists the results through the inherited list method with the given page.
 */
package com.belvefen.pd.dj.common.module.discussion.selfsummary.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.selfsummary.query.DiscussionSelfSummaryQuery;
import com.belvefen.pd.dj.common.module.discussion.selfsummary.service.DiscussionSelfSummaryService;

import org.springframework.stereotype.Service;

@Service
public class DiscussionSelfSummaryServiceImpl extends DefaultService implements DiscussionSelfSummaryService {

    @Override
    public ValueMapList listDiscussionSelfSummary(ValueMap parameterMap, Page page) {
        // getQuery finds the registered creator by its class and builds the query from
        // parameterMap.
        QuerySupport queryBean = getQuery(DiscussionSelfSummaryQuery.class, parameterMap);
        return super.list(queryBean,page);
    }

}
