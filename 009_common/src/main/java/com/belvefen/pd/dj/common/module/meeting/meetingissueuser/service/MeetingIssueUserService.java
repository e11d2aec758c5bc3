/*
 * Contract for paged listing of issue attendees; TABLE_CODE MEETING_ISSUE_USER is the entity that
 * MeetingIssueUserQuery builds its SELECT against.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingissueuser.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 会议议题参会人员接口类
 */
public interface MeetingIssueUserService{
	public final static String TABLE_CODE = "MEETING_ISSUE_USER";

	public ValueMapList listMeetingIssueUser(ValueMap parameterMap, Page page);

}
