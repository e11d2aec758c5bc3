/*
 * Single-table query over DISCUSSION_LEARNING registered under the code listDiscussionLearning. It
 * filters by learning id, meeting id and discussion id taken from the parameter map, and allows
 * dynamic ordering.
 */
package com.belvefen.pd.dj.common.module.discussion.learning.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionLearningQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listDiscussionLearning";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // This constructor takes the entity definition directly, so the columns below are written
        // without alias prefixes, unlike the join query.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("DISCUSSION_LEARNING"), paramMap);
        // Each condition is an equality test between the named column and the parameter key given
        // last, for example DISCUSSION_ID against paramMap's discussionId.
        sqlBuilder.where()
                .and("DISCUSSION_LEARNING_ID", ConditionBuilder.ConditionType.EQUALS, "discussionLearningId")
                .and("ORG_MEETING_ID", ConditionBuilder.ConditionType.EQUALS, "orgMeetingId")
                .and("DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS, "discussionId")
                .orderByDynamic()
                .mapping("DISCUSSION_LEARNING_ID", "discussionIdSort")
                .mapping("ORG_MEETING_ID", "discussionIdSort")
                .mapping("DISCUSSION_ID", "discussionIdSort");

        return sqlBuilder.build();
    }

}
