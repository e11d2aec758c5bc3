/*
 * Serves paged listings of meeting user groups: the request parameters go to the
 * MeetingUserGroupQuery creator to build a query, and the inherited DefaultService list call runs
 * that query against the given page.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingusergroup.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.meeting.meetingusergroup.query.MeetingUserGroupQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingusergroup.service.MeetingUserGroupService;

import org.springframework.stereotype.Service;

@Service
public class MeetingUserGroupServiceImpl extends DefaultService implements MeetingUserGroupService {

    @Override
    public ValueMapList listMeetingUserGroup(ValueMap parameterMap, Page page) {
        // The query is built fresh on each call from parameterMap, so nothing is kept between
        // calls.
        QuerySupport queryBean = getQuery(MeetingUserGroupQuery.class, parameterMap);
        return super.list(queryBean, page);
    }
}
