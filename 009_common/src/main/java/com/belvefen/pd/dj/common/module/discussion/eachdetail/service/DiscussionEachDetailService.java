/*
 * Declares the operations on discussion detail records. TABLE_CODE names the table that the
 * implementation passes to its get, add and update calls.
 */
package com.belvefen.pd.dj.common.module.discussion.eachdetail.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DiscussionEachDetailService {

    String TABLE_CODE = "DISCUSSION_EACH_DETAIL";

    ValueMapList listDiscussionEachDetail(ValueMap parameterMap, Page page);

    ValueMap findDiscussionEachDetail(String id);

    void addDiscussionEachDetail(ValueMap valueMap);

    void updateDiscussionEachDetail(ValueMap valueMap);
}
