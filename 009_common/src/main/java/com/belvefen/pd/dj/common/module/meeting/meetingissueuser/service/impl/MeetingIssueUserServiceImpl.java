/*
 * Lists meeting-issue-user records: the service resolves the MeetingIssueUserQuery creator against
 * the caller's parameters and hands the built query, with the page, to the inherited list call.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingissueuser.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.meeting.meetingissueuser.query.MeetingIssueUserQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingissueuser.service.MeetingIssueUserService;

import org.springframework.stereotype.Service;

@Service
public class MeetingIssueUserServiceImpl extends DefaultService implements MeetingIssueUserService {

    @Override
    public ValueMapList listMeetingIssueUser(ValueMap parameterMap, Page page) {
        // The parameter map supplies the values that the query creator binds into its conditions.
        QuerySupport queryBean = super.getQuery(MeetingIssueUserQuery.class, parameterMap);
        return super.list(queryBean, page);
    }
}
