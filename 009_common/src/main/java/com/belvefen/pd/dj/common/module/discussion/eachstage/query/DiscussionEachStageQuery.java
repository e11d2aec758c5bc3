/*
 * Defines the single-table query over DISCUSSION_EACH_STAGE, registered under the code
 * listDiscussionEachStage. It filters by equality on the stage id, the result description and the
 * owning user id, each taken from the parameter map.
 */
package com.belvefen.pd.dj.common.module.discussion.eachstage.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionEachStageQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listDiscussionEachStage";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository def) {
        SelectBuilder sqlBuilder = new SelectBuilder(def.getEntityDef("DISCUSSION_EACH_STAGE"), paramMap);

        // Each sort mapping pairs a column with a parameter key made by adding Sort to its filter
        // key, for example DISCUSSION_USER_ID with discussionUserIdSort. As a result, filter keys
        // and ordering keys never collide.
        sqlBuilder.where().
            and("EACH_STAGE_ID", ConditionBuilder.ConditionType.EQUALS, "eachStageId").
            and("DISCUSSION_RESULT_DESC", ConditionBuilder.ConditionType.EQUALS, "discussionResultDesc").
            and("DISCUSSION_USER_ID", ConditionBuilder.ConditionType.EQUALS, "discussionUserId").
            orderByDynamic().
                mapping("EACH_STAGE_ID", "eachStageIdSort").
                mapping("DISCUSSION_RESULT_DESC", "discussionResultDescSort").
                mapping("DISCUSSION_USER_ID", "discussionUserIdSort");

        return sqlBuilder.build();
    }

}
