/*
 * Declares the operations on a discussion's participants, which are stored in the table named by
 * TABLE_CODE; listuUser returns the participants of one discussion and is what the summary list
 * endpoint uses.
 */
package com.belvefen.pd.dj.common.module.discussion.user.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

public interface DiscussionUserService {

    String TABLE_CODE = "DISCUSSION_USER";

    /**
     * 查询
     */
    ValueMapList listDiscussionUser(ValueMap parameterMap, Page page);

    void deleteDiscussionUser(String[] ids);

    void addDiscussionUser(List<DiscussionUser> discussionUsers);

    ValueMapList listuUser(String discussionId);
}
