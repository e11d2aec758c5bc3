/*
 * Builds the select that lists attendee groups from the MEETING_USER_GROUP table, whose table code
 * comes from MeetingUserGroupService. Each parameter key in the where chain becomes an equality
 * condition on its column, joined with and. Each key ending in Sort names a column the caller may
 * sort on.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingusergroup.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.meeting.meetingusergroup.service.MeetingUserGroupService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 组织生活会参会人员组查询
 */
@Component
public class MeetingUserGroupQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // Code under which this creator is known; it matches the listMeetingUserGroup service
        // method.
        return "listMeetingUserGroup";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(MeetingUserGroupService.TABLE_CODE), paramMap);

        // Only these seven keys are filtered on; dataSource and userNames, which MeetingUserGroup
        // also carries, are not.
        sqlBuilder.where().and("USER_GROUP_ID", ConditionType.EQUALS, "userGroupId")
                .and("GROUP_NAME", ConditionType.EQUALS, "groupName")
                .and("GROUP_CODE", ConditionType.EQUALS, "groupCode")
                .and("GROUP_ORDER_NUM", ConditionType.EQUALS, "groupOrderNum")
                .and("IS_SIGN", ConditionType.EQUALS, "isSign")
                .and("IS_NOTICE", ConditionType.EQUALS, "isNotice")
                .and("ORG_MEETING_ID", ConditionType.EQUALS, "orgMeetingId")
                .orderByDynamic().mapping("USER_GROUP_ID", "userGroupIdSort")
                .mapping("GROUP_NAME", "groupNameSort")
                .mapping("GROUP_CODE", "groupCodeSort")
                .mapping("GROUP_ORDER_NUM", "groupOrderNumSort")
                .mapping("IS_SIGN", "isSignSort")
                .mapping("IS_NOTICE", "isNoticeSort")
                .mapping("ORG_MEETING_ID", "orgMeetingIdSort");
        // Returns the built QuerySupport for the service's list call.
        return sqlBuilder.build();
    }

}
