/*
 * Builds the select query for ORG_MEETING rows from a parameter map and identifies it by the code
 * listOrgMeeting. A meetingYear parameter is first widened into a start-time range written back
 * into the map. The map then goes to the SelectBuilder, whose where clause binds each column
 * condition to a parameter name and whose dynamic order-by pairs each column with a parameter
 * ending in Sort.
 */
package com.belvefen.pd.dj.common.module.meeting.meeting.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;

import java.util.Calendar;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * @Description 组织生活会议表
 */
@Component
public class OrgMeetingQuery implements QueryCreator {
    @Override
    public String queryCode() {
        return "listOrgMeeting";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        Object meetingYear = paramMap.get("meetingYear");
        Calendar c =  Calendar.getInstance();
        // A year fills meetingStartTimeStart and meetingStartTimeEnd, replacing any values the
        // caller passed for them; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        if(meetingYear != null && StringUtils.isNotEmpty(meetingYear.toString())) {
            // Calendar months start at 0, so the JANUARY and DECEMBER constants are used; the
            // range runs from the first second of January 1 to the last second of December 31 of
            // that year.
            c.set(Integer.parseInt(paramMap.get("meetingYear") + ""), Calendar.JANUARY, 1, 0, 0, 0);
            paramMap.put("meetingStartTimeStart",c.getTime());
            c.set(Integer.parseInt(paramMap.get("meetingYear") + ""), Calendar.DECEMBER, 31, 23, 59, 59);
            paramMap.put("meetingStartTimeEnd",c.getTime());
        }
        // The builder takes paramMap, including the range keys written above, as the source of the
        // values named in the conditions below.
        SelectBuilder sqlBuilder=new SelectBuilder(beanDefDepository.getEntityDef("ORG_MEETING"),paramMap);
        // meetingNameOrSubject is wrapped in a group so it matches either MEETING_SUBJECT or
        // MEETING_NAME while staying one AND term; meetingStartTimeStart and meetingStartTimeEnd
        // bound MEETING_START_TIME inclusively.
        SelectConditionBuilder where =sqlBuilder.where();
        where.and("ORG_MEETING_ID", ConditionBuilder.ConditionType.EQUALS,"orgMeetingId")
                .and("ORG_MEETING_ID", ConditionBuilder.ConditionType.IN,"orgMeetingIds")
                .and("MEETING_TYPE", ConditionBuilder.ConditionType.EQUALS,"meetingType")
                .and("MEETING_TYPE", ConditionBuilder.ConditionType.IN,"meetingTypes")
                .and("MEETING_NAME", ConditionBuilder.ConditionType.CONTAINS,"meetingName")
                .and("MEETING_SUBJECT", ConditionBuilder.ConditionType.CONTAINS,"meetingSubject")
                .groupBegin("MEETING_SUBJECT", ConditionBuilder.ConditionType.CONTAINS,"meetingNameOrSubject")
                .or("MEETING_NAME", ConditionBuilder.ConditionType.CONTAINS,"meetingNameOrSubject")
                .groupEnd()
                .and("MEETING_PLACE", ConditionBuilder.ConditionType.CONTAINS,"meetingPlace")
                .and("MEETING_START_TIME", ConditionBuilder.ConditionType.EQUALS,"meetingStartTime")
                .and("MEETING_END_TIME", ConditionBuilder.ConditionType.EQUALS,"meetingEndTime")
                .and("MEETING_START_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS,"meetingStartTimeStart")
                .and("MEETING_START_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS,"meetingStartTimeEnd")
                .and("MEETING_CONTENT", ConditionBuilder.ConditionType.CONTAINS,"meetingContent")
                .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS,"orgId")
                .and("CREATE_USER_ID", ConditionBuilder.ConditionType.EQUALS,"createUserId")
                .and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS,"createDate")
                ;
        where.orderByDynamic()
                .mapping("ORG_MEETING_ID", "orgMeetingIdSort")
                .mapping("MEETING_TYPE", "meetingTypeSort")
                .mapping("MEETING_NAME", "meetingNameSort")
                .mapping("MEETING_SUBJECT", "meetingSubjectSort")
                .mapping("MEETING_PLACE", "meetingPlaceSort")
                .mapping("MEETING_START_TIME", "meetingStartTimeSort")
                .mapping("MEETING_END_TIME", "meetingEndTimeSort")
                .mapping("MEETING_CONTENT", "meetingContentSort")
                .mapping("ORG_ID", "orgIdSort")
                .mapping("CREATE_USER_ID", "createUserIdSort")
                .mapping("CREATE_DATE", "createDateSort")
                ;
        return sqlBuilder.build();
    }
}
