/*
 * Registers a query creator under the code listDiscussionSelfSummary that selects from the
 * DISCUSSION_SELF_SUMMARY entity. Four columns are each compared for equality with the request
 * parameter of the matching name, and the where chain ends with dynamic ordering. The built
 * QuerySupport is what the summary service runs.
 */
package com.belvefen.pd.dj.common.module.discussion.selfsummary.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionSelfSummaryQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // Code by which this creator is registered; it matches the service method name.
        return "listDiscussionSelfSummary";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> params, BeanDefDepository beanDefDepository) {
        // The entity definition and the request parameters both go to the builder, which reads
        // condition values from params by key.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("DISCUSSION_SELF_SUMMARY"), params);
        // Column names are on the left and parameter keys on the right, so a request with method=x
        // binds x to the METHOD equality test.
        sqlBuilder.where()
                .and("SELF_SUMMARY_ID", ConditionBuilder.ConditionType.EQUALS, "selfSummaryId")
                .and("METHOD", ConditionBuilder.ConditionType.EQUALS, "method")
                .and("ATTACHMENT_GROUP_ID", ConditionBuilder.ConditionType.EQUALS, "attachmentGroupId")
                .and("DISCUSSION_USER_ID", ConditionBuilder.ConditionType.EQUALS, "discussionUserId")
                .orderByDynamic()
                .mapping("SELF_SUMMARY_ID","discussionUserIdSort")
                .mapping("METHOD","discussionUserIdSort")
                .mapping("ATTACHMENT_GROUP_ID","discussionUserIdSort")
                .mapping("DISCUSSION_USER_ID","discussionUserIdSort");

        return sqlBuilder.build();
    }
}
