/*
 * Builds the select for learning records joined to their meetings. Every DISCUSSION_LEARNING field
 * is bound under alias a and meeting fields under alias b. Rows are filtered by discussionId, and
 * callers can sort by three meeting columns through dynamic sort keys.
 */
package com.belvefen.pd.dj.common.module.discussion.learning.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 学习记录关联会议信息查询
 */
@Component
public class DiscussionLearningJoinQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // Entity definitions come from the repository by table code; both must be registered or
        // the field lists below cannot be read.
        BeanEntityDef p = beanDefDepository.getEntityDef("DISCUSSION_LEARNING");
        BeanEntityDef c = beanDefDepository.getEntityDef("ORG_MEETING");

        SelectBuilder sqlBuilder = new SelectBuilder(paramMap);
        // orgMeetingId is excluded from the meeting fields so the join column is returned once,
        // taken from the learning side.
        sqlBuilder.bindFields("a", p.getFieldList())
                .bindFields("b", BeanDefUtils.excludeField(c.getFieldList(), new String[]{"orgMeetingId"}));

        // The left join keeps learning rows whose meeting is missing, leaving their b columns
        // empty; orderByDynamic maps sort keys such as meetingStartTimeSort to the meeting columns
        // listed after it.
        sqlBuilder.from("a", p).leftJoinOn("b", c, "orgMeetingId")
                .where()
                .and("a.DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS, "discussionId")
                .orderByDynamic()
                .mapping("b.MEETING_CONTENT", "meetingContentSort")
                .mapping("b.MEETING_START_TIME", "meetingStartTimeSort")
                .mapping("b.MEETING_TYPE", "meetingTypeSort");

        return sqlBuilder.build();
    }
}
