/*
 * Declares the listing operation for meeting-user links, and the table code that MeetingUserQuery
 * uses to look up its entity definition.
 */
package com.belvefen.pd.dj.common.module.meeting.meetinguser.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface MeetingUserService {
    public static final String TABLE_CODE="MEETING_USER";

    /**
     * 查询组织生活会与用户关联信息
     * @param parameterMap
     * @param page
     * @return
     */
    public ValueMapList listMeetingUser(ValueMap parameterMap, Page page);
}
