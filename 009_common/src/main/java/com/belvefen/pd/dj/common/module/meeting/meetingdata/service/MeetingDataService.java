/*
 * Contract for listing meeting materials page by page, plus the MEETING_DATA table code that names
 * their entity.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingdata.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 会议资料接口类
 */
public interface MeetingDataService{
	public final static String TABLE_CODE = "MEETING_DATA";

	public ValueMapList listMeetingData(ValueMap parameterMap, Page page);

}
