/*
 * Declares the attendee-group listing, and the MEETING_USER_GROUP table code from which
 * MeetingUserGroupQuery takes its entity definition.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingusergroup.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface MeetingUserGroupService {
    public static final String TABLE_CODE="MEETING_USER_GROUP";

    /**
     * 查询组织生活会参与人员组信息
     * @param parameterMap
     * @param page
     * @return
     */
    public ValueMapList listMeetingUserGroup(ValueMap parameterMap, Page page);
}
