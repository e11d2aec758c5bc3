package com.belvefen.pd.dj.common.module.discussion.meeting.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DiscussionMeetingService {

    /**
     * Table code passed to the generic add and delete calls in the controller.
     */
    String TABLE_CODE = "DISCUSSION_MEETING";

    /**
     * 查询 民主评议会议
     * @param paramMap
     * @param page
     * @return
     */
    ValueMapList listDiscussionMeeting(ValueMap paramMap, Page page);

    /**
     * 查询会议列表及三会一课会议名称等信息
     * @param valueMap
     * @param page
     * @return
     */
    ValueMapList listDiscussionMeetingAndOrgMeeting(ValueMap valueMap, Page page);
}
