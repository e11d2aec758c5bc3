/*
 * Builds the select that lists self-commendation rows of the DISCUSSION_SELF_COMMEND entity,
 * identified by the code listDiscussionSelfCommend. createQuery adds one equality condition per
 * column, each reading its value from the paramMap key given beside it. It then attaches the sort
 * mappings and returns the built query.
 */
package com.belvefen.pd.dj.common.module.discussion.selfcommend.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionSelfCommendQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listDiscussionSelfCommend";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDepository) {
        // The entity definition is looked up by its table code, and the column names used in the
        // conditions and mappings below refer to that entity.
        SelectBuilder sqlBuilder = new SelectBuilder(
                beanDepository.getEntityDef("DISCUSSION_SELF_COMMEND"),
                paramMap);

        // All eight columns are matched by equality, COMMEND_DATE included. A date filter
        // therefore selects only rows whose stored date equals the given value, not a range of
        // dates.
        sqlBuilder.where()
                    .and("SELF_COMMEND_ID", ConditionType.EQUALS, "selfCommendId")
                    .and("COMMEND_REASON",ConditionType.EQUALS,"commendReason")
                    .and("COMMEND_LEVEL",ConditionType.EQUALS,"commendLevel")
                    .and("COMMEND_CONDITION", ConditionType.EQUALS, "commendCondition")
                    .and("COMMEND_DATE", ConditionType.EQUALS, "commendDate")
                    .and("COMMEND_REMARK", ConditionType.EQUALS, "commendRemark")
                    .and("ATTACHMENT_GROUP_ID", ConditionType.EQUALS, "attachmentGroupId")
                    .and("DISCUSSION_USER_ID", ConditionType.EQUALS, "discussionUserId");

        sqlBuilder.orderByDynamic()
                    .mapping("SELF_COMMEND_ID","discussionUserIdSort")
                    .mapping("COMMEND_REASON","discussionUserIdSort")
                    .mapping("COMMEND_LEVEL","discussionUserIdSort")
                    .mapping("COMMEND_CONDITION","discussionUserIdSort")
                    .mapping("COMMEND_DATE","discussionUserIdSort")
                    .mapping("COMMEND_REMARK","discussionUserIdSort")
                    .mapping("ATTACHMENT_GROUP_ID","discussionUserIdSort")
                    .mapping("DISCUSSION_USER_ID","discussionUserIdSort");

        return sqlBuilder.build();
    }
}
