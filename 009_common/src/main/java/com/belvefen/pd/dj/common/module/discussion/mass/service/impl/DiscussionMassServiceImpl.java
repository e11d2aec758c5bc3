/*
 * Service for the DISCUSSION_MASS table, built on DefaultService. Listing runs DiscussionMassQuery
 * with the caller's filters and a page. The delete by userId and the batch add both return early
 * on empty input. listUserId reuses the same query, filtered only by one discussionId and without
 * paging.
 */
package com.belvefen.pd.dj.common.module.discussion.mass.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.mass.query.DiscussionMassQuery;
import com.belvefen.pd.dj.common.module.discussion.mass.service.DiscussionMass;
import com.belvefen.pd.dj.common.module.discussion.mass.service.DiscussionMassService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 群众评议service接口实现类
 * @ClassName: DiscussionMassServiceImpl 
 */
@Service
public class DiscussionMassServiceImpl extends DefaultService implements  DiscussionMassService {

    @Override
    public ValueMapList listDiscussionMass(ValueMap parameterMap, Page page) {
        // getQuery builds the query from DiscussionMassQuery using the caller's parameter map as
        // its input.
        QuerySupport queryBean = getQuery(DiscussionMassQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public void deleteDiscussionMass(String[] ids) {
        // A null or empty array returns without touching the database.
        if(ids == null || ids.length<=0){
            return;
        }
        // Rows are matched on the userId field rather than a row ID, so the given values remove
        // rows whose userId equals any of them.
        delete("DISCUSSION_MASS" , "userId" , ids);
    }

    @Override
    public void addDiscussionMass(List<DiscussionMass> discussionMasses) {
        // A null or empty list is a no-op, so batchAdd is never called with an empty batch.
        if(discussionMasses == null || discussionMasses.size() <=0){
            return ;
        }
        batchAdd("DISCUSSION_MASS" , discussionMasses);
    }

    /***
     * @Description: 根据民主评议ID查询群众用户信息
     * @param id
     */
    @Override
    public ValueMapList listUserId(String id) {
        // Only discussionId goes into the parameters, so the query sees that single filter value.
        Map<String,Object> paramMap = ParamMap.create("discussionId",id).toMap();
        QuerySupport query = super.getQuery(DiscussionMassQuery.class , paramMap );
        // No Page is passed, so all matching rows come back in one list.
        return super.list(query);
    }
}
