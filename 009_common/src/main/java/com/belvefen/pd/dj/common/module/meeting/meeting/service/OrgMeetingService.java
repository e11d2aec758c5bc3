/*
 * Service contract for listing organisation meetings, listing the years they start in, saving a
 * meeting with its nested records, and saving then notifying attendees.
 */
package com.belvefen.pd.dj.common.module.meeting.meeting.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface OrgMeetingService {
	public static final String TABLE_CODE = "ORG_MEETING";

	ValueMapList listOrgMeeting(ValueMap parameterMap, Page page);

	ValueMapList listYear(ValueMap parameterMap);

	void updateOrgMeeting(OrgMeeting user);

	void sendMessage(ValueMap user);
}
