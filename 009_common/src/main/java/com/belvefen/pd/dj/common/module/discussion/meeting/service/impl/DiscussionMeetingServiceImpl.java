/*
 * Implements the discussion meeting listings by pairing each service method with its QueryCreator:
 * the plain listing uses DiscussionMeetingQuery and the org meeting listing uses
 * DiscussionMeetingJoinQuery.
 */
package com.belvefen.pd.dj.common.module.discussion.meeting.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.meeting.query.DiscussionMeetingJoinQuery;
import com.belvefen.pd.dj.common.module.discussion.meeting.query.DiscussionMeetingQuery;
import com.belvefen.pd.dj.common.module.discussion.meeting.service.DiscussionMeetingService;

import org.springframework.stereotype.Service;

@Service
public class DiscussionMeetingServiceImpl extends DefaultService implements DiscussionMeetingService {

    @Override
    public ValueMapList listDiscussionMeeting(ValueMap paramMap, Page page) {

        // The creator class and the caller's parameters go to the inherited getQuery, and the
        // resulting QuerySupport is then run by the inherited list with the given Page.
        QuerySupport queryBean = getQuery(DiscussionMeetingQuery.class, paramMap);
        return super.list(queryBean, page);
    }

    @Override
    public ValueMapList listDiscussionMeetingAndOrgMeeting(ValueMap valueMap, Page page) {

        QuerySupport queryBean = getQuery(DiscussionMeetingJoinQuery.class, valueMap);
        return super.list(queryBean, page);
    }
}
