/*
 * Builds the plain query over DISCUSSION_MASS_STAGE behind the filtered list. It applies equality
 * filters on stage id, result description and user id, and takes the sort order from request
 * parameters.
 */
package com.belvefen.pd.dj.common.module.discussion.massstage.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionMassStageQuery implements QueryCreator {

    public String queryCode() {
        return "listDiscussionMassStage";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("DISCUSSION_MASS_STAGE"), paramMap);

        // Each filter column is paired with the request key holding its value, and each
        // orderByDynamic mapping pairs a column with the request key, such as massStageIdSort,
        // that asks to sort by it.
        sqlBuilder.where()
                .and("MASS_STAGE_ID", ConditionBuilder.ConditionType.EQUALS, "massStageId")
                .and("DISCUSSION_RESULT_DESC", ConditionBuilder.ConditionType.EQUALS, "discussionResultDesc")
                .and("DISCUSSION_USER_ID", ConditionBuilder.ConditionType.EQUALS, "discussionUserId")
                .orderByDynamic().mapping("MASS_STAGE_ID", "massStageIdSort")
                .mapping("DISCUSSION_RESULT_DESC", "discussionResultDescSort")
                .mapping("DISCUSSION_USER_ID", "discussionUserIdSort");
        return sqlBuilder.build();
    }
}
