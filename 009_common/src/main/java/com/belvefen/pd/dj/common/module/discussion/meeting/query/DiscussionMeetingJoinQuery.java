/*
 * Builds the select that lists one discussion's meeting links together with the details of each
 * linked org meeting. DISCUSSION_MEETING rows (alias a) are left-joined to ORG_MEETING rows (alias
 * b) on orgMeetingId, filtered by the discussionId parameter, and sortable through named sort keys
 * mapped to joined columns.
 */
package com.belvefen.pd.dj.common.module.discussion.meeting.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionMeetingJoinQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        BeanEntityDef meeting = depository.getEntityDef("DISCUSSION_MEETING");
        BeanEntityDef org = depository.getEntityDef("ORG_MEETING");

        SelectBuilder selectBuilder = new SelectBuilder(paramMap);

        // ORG_MEETING's orgMeetingId is excluded so the join key is selected only once, from the a
        // side.
        selectBuilder.bindFields("a",meeting.getFieldList())
                .bindFields("b", BeanDefUtils.excludeField(org.getFieldList(),"orgMeetingId"));

        // A left join keeps discussion links whose org meeting has no matching row; their b
        // columns come back null. Sort keys such as meetingStartTimeSort map to b columns.
        selectBuilder
                .from("a",meeting)
                .leftJoinOn("b",org, "orgMeetingId")
                .where()
                .and("a.DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS,"discussionId")
                .orderByDynamic()
                .mapping("b.MEETING_CONTENT","meetingContentSort")
                .mapping("b.MEETING_START_TIME","meetingStartTimeSort")
                .mapping("b.MEETING_TYPE","meetingTypeSort");

        return selectBuilder.build();
    }

}
