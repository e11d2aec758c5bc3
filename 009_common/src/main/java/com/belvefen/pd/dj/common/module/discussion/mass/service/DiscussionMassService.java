package com.belvefen.pd.dj.common.module.discussion.mass.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

/**
 *
 * 群众意见表
 */
public interface DiscussionMassService {
    
    /**
     * Table code used by the mass query component to look up its entity definition.
     */
    static final String TABLE_CODE = "DISCUSSION_MASS";
    
    /**
     * 群众意见列表
     * @param filter
     * @param page
     * @return
     */
    ValueMapList listDiscussionMass(ValueMap filter, Page page);
    
    /**
     * 删除
     * @param ids
     */
    void deleteDiscussionMass(String[] ids);

    /**
     * 新增群众意见
     * @param discussionMassList
     */
    void addDiscussionMass(List<DiscussionMass> discussionMassList);

    /**
     * 获取已关联的群众ID
     * @param discussionId
     * @return
     */
    public ValueMapList listUserId(String discussionId);
}
