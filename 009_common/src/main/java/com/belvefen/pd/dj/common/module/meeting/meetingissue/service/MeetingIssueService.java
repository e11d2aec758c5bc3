/*
 * Contract for paged listing of meeting issues; TABLE_CODE names the MEETING_ISSUE entity whose
 * definition MeetingIssueQuery loads.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingissue.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 会议议题接口类
 */
public interface MeetingIssueService{
	public final static String TABLE_CODE = "MEETING_ISSUE";

	public ValueMapList listMeetingIssue(ValueMap parameterMap, Page page);

}
