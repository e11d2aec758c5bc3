/*
 * Lists organisation meeting issues page by page. OrgMeetingIssueQuery turns the parameter map
 * into filters and a sort order, and the inherited DefaultService list call runs the result
 * against page.
 */
package com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.query.OrgMeetingIssueQuery;
import com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.service.OrgMeetingIssueService;

import org.springframework.stereotype.Service;

@Service
public class OrgMeetingIssueServiceImpl extends DefaultService implements OrgMeetingIssueService {

    @Override
    public ValueMapList listOrgMeetingIssue(ValueMap parameterMap, Page page) {
        // Filter keys such as orgId or issueName, and sort keys such as createDateSort, are read
        // from parameterMap by the query.
        QuerySupport queryBean = getQuery(OrgMeetingIssueQuery.class, parameterMap);
        return super.list(queryBean, page);
    }
}
