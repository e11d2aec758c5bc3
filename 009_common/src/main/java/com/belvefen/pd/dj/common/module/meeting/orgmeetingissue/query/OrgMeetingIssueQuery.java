/*
 * Builds the select query known by the code listOrgMeetingIssue for the ORG_MEETING_ISSUE entity.
 * It turns request parameters into equality filters and optional sort directions.
 */
package com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.service.OrgMeetingIssueService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class OrgMeetingIssueQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // The code under which the framework knows this query creator.
        return "listOrgMeetingIssue";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // The entity definition is found by the table code from OrgMeetingIssueService, so every
        // column named below must exist on it.
        SelectBuilder sqlBuilder = new SelectBuilder(
                beanDefDepository.getEntityDef(OrgMeetingIssueService.TABLE_CODE), paramMap);
        // Each column is compared for equality with the parameter of the given name, so issueName
        // matches only an exact name, not a fragment. The sort mappings let a parameter such as
        // createDateSort=DESC order rows by CREATE_DATE.
        sqlBuilder.where().and("MEETING_ISSUE_ID", ConditionType.EQUALS, "meetingIssueId")
        .and("ISSUE_NAME",ConditionType.EQUALS,"issueName")
        .and("CREATE_DATE",ConditionType.EQUALS,"createDate")
        .and("CREATE_USER_ID",ConditionType.EQUALS,"createUserId")
        .and("ORG_ID",ConditionType.EQUALS,"orgId")
        .orderByDynamic()
        .mapping("MEETING_ISSUE_ID","meetingIssueIdSort")
        .mapping("ISSUE_NAME","issueNameSort")
        .mapping("CREATE_DATE","createDateSort")
        .mapping("CREATE_USER_ID","createUserIdSort")
        .mapping("ORG_ID","orgIdSort");
        return sqlBuilder.build();
    }

}
