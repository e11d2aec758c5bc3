/*
 * Implements the meeting-user listing by letting the DefaultService base build a query from
 * MeetingUserQuery with the caller's parameters, then running it with the given page.
 */
package com.belvefen.pd.dj.common.module.meeting.meetinguser.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.meeting.meetinguser.query.MeetingUserQuery;
import com.belvefen.pd.dj.common.module.meeting.meetinguser.service.MeetingUserService;

import org.springframework.stereotype.Service;

@Service
public class MeetingUserServiceImpl extends DefaultService implements MeetingUserService {

    @Override
    public ValueMapList listMeetingUser(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = super.getQuery(MeetingUserQuery.class, parameterMap);
        // The page argument is passed straight through, so any paging comes from the base list
        // call.
        return super.list(queryBean, page);
    }
}
