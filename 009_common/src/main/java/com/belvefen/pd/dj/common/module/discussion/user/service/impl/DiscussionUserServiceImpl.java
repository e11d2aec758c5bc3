/*
 * Implements the participant service on DefaultService, whose query, list, delete and batch insert
 * helpers perform the database work. Both listing methods build their SQL through
 * DiscussionUserQuery and differ only in how parameters and paging are supplied.
 */
package com.belvefen.pd.dj.common.module.discussion.user.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.user.query.DiscussionUserQuery;
import com.belvefen.pd.dj.common.module.discussion.user.service.DiscussionUser;
import com.belvefen.pd.dj.common.module.discussion.user.service.DiscussionUserService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DiscussionUserServiceImpl extends DefaultService implements DiscussionUserService {

    @Override
    public ValueMapList listDiscussionUser(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(DiscussionUserQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public void deleteDiscussionUser(String[] ids) {
        // A null or empty id array skips the delete; the ids are matched against userId, so
        // callers pass user ids rather than discussionUserId values.
        if (ids != null && ids.length > 0) {
            delete(TABLE_CODE, "userId", ids);
        }
    }

    @Override
    public void addDiscussionUser(List<DiscussionUser> discussionUsers) {

        // A null or empty list skips the batch insert.
        if(discussionUsers!=null && discussionUsers.size()>0){
            batchAdd(TABLE_CODE, discussionUsers);
        }

    }

    @Override
    public ValueMapList listuUser(String discussionId) {

        // Only discussionId is set, so the query filters on that column alone with no sort key,
        // and list is called without a Page.
        Map<String, Object> paramMap = ParamMap.create("discussionId", discussionId).toMap();

        QuerySupport query = getQuery(DiscussionUserQuery.class, paramMap);

        return super.list(query);
    }

}
