/*
 * Totals detail results for one discussion. It joins DISCUSSION_USER, DISCUSSION_EACH_STAGE and
 * DISCUSSION_EACH_DETAIL and keeps users whose DISCUSSION_ID equals the discussionId parameter. It
 * returns one row per result code.
 */
package com.belvefen.pd.dj.common.module.discussion.eachstage.query;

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
public class DiscussionEachStageCountQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository def) {

        BeanEntityDef user = def.getEntityDef("DISCUSSION_USER");
        BeanEntityDef eachStage = def.getEntityDef("DISCUSSION_EACH_STAGE");
        BeanEntityDef eachDetail = def.getEntityDef("DISCUSSION_EACH_DETAIL");

        SelectBuilder selectBuilder = new SelectBuilder(paramMap);

        // Only the result code, description and num columns of the detail table are selected, and
        // NUM is summed. For example, two rows with code X and nums 2 and 3 come back as one row
        // with num 5.
        selectBuilder.bindFields("c", BeanDefUtils.includeField(eachDetail.getFieldList(), "discussionResultCode",
                "discussionResultDesc", "num")).bindAggregate("c.NUM", SelectBuilder.AggregateType.SUM);

        selectBuilder.from("a", user).leftJoin("b",eachStage).leftJoin("c", eachDetail).where().and("a.DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS, "discussionId")
                .groupBy("c.DISCUSSION_RESULT_CODE");

        return selectBuilder.build();
    }

}
