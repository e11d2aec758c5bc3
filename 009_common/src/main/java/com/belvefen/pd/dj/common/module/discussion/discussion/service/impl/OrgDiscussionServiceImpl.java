/*
 * Serves organization discussion records by delegating to the DefaultService base class. Both list
 * methods build a query from OrgDiscussionQuery and the caller's parameter map: one returns the
 * raw ValueMap rows, and the other returns each row as an OrgDiscussion. Deletion removes rows
 * from ORG_DISCUSSION by their ids.
 */
package com.belvefen.pd.dj.common.module.discussion.discussion.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.discussion.query.OrgDiscussionQuery;
import com.belvefen.pd.dj.common.module.discussion.discussion.service.OrgDiscussion;
import com.belvefen.pd.dj.common.module.discussion.discussion.service.OrgDiscussionService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OrgDiscussionServiceImpl extends DefaultService implements OrgDiscussionService{


    @Override
    public ValueMapList listOrgDiscussion(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(OrgDiscussionQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public List<OrgDiscussion> listOrgDiscussionByPage(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(OrgDiscussionQuery.class, parameterMap);
        // OrgDiscussion::new supplies the bean type that each result row is mapped into.
        return super.listForBean(queryBean, OrgDiscussion::new);
    }

    @Override
    public void deleteOrgDiscussionQuery(String[] discussionIds) {
        super.delete("ORG_DISCUSSION",discussionIds);
    }
}
