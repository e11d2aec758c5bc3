/*
 * Serves the mass-detail rows by handing every call to the inherited DefaultService for the
 * DISCUSSION_MASS_DETAIL table. Listing builds its query from DiscussionMassDetailQuery with the
 * caller's parameters and applies the given page. Add, update and find pass the value map or id
 * straight to the generic table calls.
 */
package com.belvefen.pd.dj.common.module.discussion.massdetail.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.massdetail.query.DiscussionMassDetailQuery;
import com.belvefen.pd.dj.common.module.discussion.massdetail.service.DiscussionMassDetailService;

import org.springframework.stereotype.Service;

@Service
public class DiscussionMassDetailServiceImpl extends DefaultService implements DiscussionMassDetailService{
    @Override
    public ValueMapList listDiscussionMassDetail(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(DiscussionMassDetailQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public void addDiscussionMassDetail(ValueMap valueMap) {
        super.add("DISCUSSION_MASS_DETAIL",valueMap);
    }

    @Override
    public void updateDiscussionMassDetail(ValueMap valueMap) {
        super.update("DISCUSSION_MASS_DETAIL",valueMap);
    }

    @Override
    public ValueMap findDiscussionMassDetail(String id) {
        // The result of get is returned as it is; the stage controller's save treats a null result
        // as an absent row and adds the detail instead of updating it.
        ValueMap valueMap = super.get("DISCUSSION_MASS_DETAIL", id);
        return valueMap;
    }
}
