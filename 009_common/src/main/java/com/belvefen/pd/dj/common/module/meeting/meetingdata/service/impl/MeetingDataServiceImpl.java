/*
 * Spring service that lists meeting materials. The MeetingDataQuery creator turns the caller's
 * parameter map into a query, and the inherited DefaultService list then runs it with the given
 * Page.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingdata.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.meeting.meetingdata.query.MeetingDataQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingdata.service.MeetingDataService;

import org.springframework.stereotype.Service;

@Service
public class MeetingDataServiceImpl extends DefaultService implements MeetingDataService {

	@Override
	public ValueMapList listMeetingData(ValueMap parameterMap, Page page) {
		// The query must be built first because list takes only the built QuerySupport, not the
		// raw parameters.
		QuerySupport queryBean = getQuery(MeetingDataQuery.class, parameterMap);
		return super.list(queryBean, page);
	}

}
