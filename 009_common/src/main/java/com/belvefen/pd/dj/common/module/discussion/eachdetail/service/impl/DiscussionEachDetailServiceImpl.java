/*
 * Implements the detail record operations on top of DefaultService. Listing builds a query from
 * DiscussionEachDetailQuery and the caller's parameter map, then pages it. Lookup, insert and
 * update act directly on the table named by TABLE_CODE, so they need no query class.
 */
package com.belvefen.pd.dj.common.module.discussion.eachdetail.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.eachdetail.query.DiscussionEachDetailQuery;
import com.belvefen.pd.dj.common.module.discussion.eachdetail.service.DiscussionEachDetailService;

import org.springframework.stereotype.Service;

@Service
public class DiscussionEachDetailServiceImpl extends DefaultService implements DiscussionEachDetailService{


    @Override
    public ValueMapList listDiscussionEachDetail(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(DiscussionEachDetailQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public ValueMap findDiscussionEachDetail(String id) {
        // The id is looked up in TABLE_CODE, and the result is returned as get gives it, with no
        // further conversion.
        ValueMap valueMap = get(TABLE_CODE, id);
        return valueMap;
    }

    @Override
    public void addDiscussionEachDetail(ValueMap valueMap) {
        add(TABLE_CODE,valueMap);
    }

    @Override
    public void updateDiscussionEachDetail(ValueMap valueMap) {
        update(TABLE_CODE,valueMap);
    }
}
