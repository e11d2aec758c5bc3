/*
 * Spring service that lists meeting issues. MeetingIssueQuery turns the parameter map into
 * equality filters and dynamic sorting, and the inherited DefaultService list runs the built query
 * with the given Page.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingissue.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.meeting.meetingissue.query.MeetingIssueQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingissue.service.MeetingIssueService;

import org.springframework.stereotype.Service;

@Service
public class MeetingIssueServiceImpl extends DefaultService implements MeetingIssueService {

	@Override
	public ValueMapList listMeetingIssue(ValueMap parameterMap, Page page) {
		// Filter and sort keys in parameterMap take effect through the MeetingIssue constants that
		// MeetingIssueQuery binds.
		QuerySupport queryBean = getQuery(MeetingIssueQuery.class, parameterMap);
		return super.list(queryBean, page);
	}

}
