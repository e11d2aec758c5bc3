package com.belvefen.pd.dj.common.module.discussion.massdetail.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 评议阶段信息
 * @ClassName: DiscussionMassDetailService 
 */
public interface DiscussionMassDetailService {
	
    /**
     * Table code shared by the query and by any implementation that writes this entity.
     */
    public final static String TABLE_CODE = "DISCUSSION_MASS_DETAIL";
    
    /**
     * 查询评议阶段信息
     * @Title: listDiscussionMassDetail 
     * @return: ValueMapList
     */
    public ValueMapList listDiscussionMassDetail(ValueMap filter, Page page);
    
    /**
     * 添加评议阶段信息
     * @Title: addDiscussionMassDetail 
     * @param discussionMassDetail
     * @return: void
     */
    public void addDiscussionMassDetail(ValueMap discussionMassDetail);
    
    /**
     * 修改评议阶段信息
     * @Title: updateDiscussionMassDetail 
     * @param discussionMassDetail
     * @return: void
     */
    public void updateDiscussionMassDetail(ValueMap discussionMassDetail);
    
    /**
     * 查询评议阶段信息
     * @Title: findDiscussionMassDetail 
     * @param massDetailId
     * @return: ValueMap
     */
    public ValueMap findDiscussionMassDetail(String massDetailId);
}
