/*
 * Builds a single-table select over DISCUSSION_MEETING, registered under a query code. It filters
 * by equality on the table's three id columns and offers a sort key for each of them, with each
 * filter and sort key taking its value from the named entry of paramMap.
 */
package com.belvefen.pd.dj.common.module.discussion.meeting.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionMeetingQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // Same text as the listDiscussionMeeting service method that runs this creator.
        return "listDiscussionMeeting";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(
                depository.getEntityDef("DISCUSSION_MEETING"),  paramMap);

        // The three id conditions are combined with AND, and sort keys like discussionIdSort map
        // to the column of the same id.
        sqlBuilder.where()
                .and("DISCUSSION_MEETING_ID",ConditionBuilder.ConditionType.EQUALS,"discussionMeetingId")
                .and("ORG_MEETING_ID", ConditionBuilder.ConditionType.EQUALS,"orgMeetingId")
                .and("DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS,"discussionId")
                .orderByDynamic()
                .mapping("DISCUSSION_MEETING_ID","discussionMeetingIdSort")
                .mapping("ORG_MEETING_ID","orgMeetingIdSort")
                .mapping("DISCUSSION_ID","discussionIdSort");

        return sqlBuilder.build();
    }

}
