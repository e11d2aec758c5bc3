/*
 * Defines the single-table query over DISCUSSION_EACH_DETAIL, registered under the code
 * listDiscussionEachDetail. Each filter ties a column to a key of the caller's parameter map. Each
 * sort mapping ties a column to a separate key ending in Sort. Callers therefore choose filtering
 * and ordering by the keys they put into the map.
 */
package com.belvefen.pd.dj.common.module.discussion.eachdetail.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionEachDetailQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listDiscussionEachDetail";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository def) {
        SelectBuilder sqlBuilder = new SelectBuilder(def.getEntityDef("DISCUSSION_EACH_DETAIL"), paramMap);

        // The filter keys are the same strings as the DiscussionEachDetail key constants, so
        // renaming one requires renaming the other. With eachStageId set, only rows whose
        // EACH_STAGE_ID equals that value match.
        sqlBuilder.where().
            and("EACH_DETAIL_ID", ConditionBuilder.ConditionType.EQUALS, "eachDetailId").
            and("DISCUSSION_RESULT_CODE", ConditionBuilder.ConditionType.EQUALS, "discussionResultCode").
            and("DISCUSSION_RESULT_DESC", ConditionBuilder.ConditionType.EQUALS, "discussionResultDesc").
            and("NUM", ConditionBuilder.ConditionType.EQUALS, "num").
            and("EACH_STAGE_ID", ConditionBuilder.ConditionType.EQUALS, "eachStageId").
            orderByDynamic().
                mapping("EACH_DETAIL_ID", "eachDetailIdSort").
                mapping("DISCUSSION_RESULT_CODE", "discussionResultCodeSort").
                mapping("DISCUSSION_RESULT_DESC", "discussionResultDescSort").
                mapping("NUM", "numSort").
                mapping("EACH_STAGE_ID", "eachStageIdSort");

        return sqlBuilder.build();
    }

}
