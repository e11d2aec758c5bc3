/*
 * Builds the query that totals mass-evaluation counts per result code for one discussion. The
 * discussion's users are left-joined to their stage rows and those to detail rows, then detail
 * counts are summed per result code.
 */
package com.belvefen.pd.dj.common.module.discussion.massstage.query;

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
public class DiscussionMassStageCountQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef user = depository.getEntityDef("DISCUSSION_USER");
        BeanEntityDef massStage = depository.getEntityDef("DISCUSSION_MASS_STAGE");
        BeanEntityDef massDetail = depository.getEntityDef("DISCUSSION_MASS_DETAIL");
        SelectBuilder selectBuilder = new SelectBuilder(paramMap);
        // Only code, description and num of the detail alias c are selected, with num summed, so
        // each result row is one code and its total.
        selectBuilder.bindFields("c", BeanDefUtils.includeField(massDetail.getFieldList(), "discussionResultCode","discussionResultDesc","num"))
                .bindAggregate("c.NUM", SelectBuilder.AggregateType.SUM);
        // With both joins left joins, users lacking a stage or detail still match, and their null
        // detail columns fall into one null-code group.
        selectBuilder.from("a", user).leftJoin("b", massStage)
                .leftJoin("c", massDetail).where()
                .and("a.DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS, "discussionId")
                .groupBy("c.DISCUSSION_RESULT_CODE");
        return selectBuilder.build();
    }
}
