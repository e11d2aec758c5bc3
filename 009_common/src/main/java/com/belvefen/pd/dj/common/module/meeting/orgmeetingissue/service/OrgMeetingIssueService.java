/*
 * Declares the listing contract for organisation meeting issues and the table code shared by the
 * query and the entity lookup.
 */
package com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface OrgMeetingIssueService {

    public final static String TABLE_CODE="ORG_MEETING_ISSUE";

    ValueMapList listOrgMeetingIssue(ValueMap parameterMap, Page page);
}
