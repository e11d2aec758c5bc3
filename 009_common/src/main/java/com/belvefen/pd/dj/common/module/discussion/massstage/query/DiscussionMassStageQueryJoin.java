/*
 * Builds the query that lists one discussion's users with their mass stage and detail rows,
 * selecting user fields under alias a, stage fields under b and detail fields under c, filtered on
 * the user's discussion id.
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
public class DiscussionMassStageQueryJoin implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        BeanEntityDef user = depository.getEntityDef("DISCUSSION_USER");
        BeanEntityDef massStage = depository.getEntityDef("DISCUSSION_MASS_STAGE");
        BeanEntityDef massDetail = depository.getEntityDef("DISCUSSION_MASS_DETAIL");
        SelectBuilder selectBuilder = new SelectBuilder(paramMap);
        // The stage's discussionUserId and the detail's massStageId are dropped from the selected
        // columns, so rows carry the user, stage and detail values without those link fields.
        selectBuilder.bindFields("a", user.getFieldList())
                .bindFields("b", BeanDefUtils.excludeField(massStage.getFieldList(), "discussionUserId"))
                .bindFields("c", BeanDefUtils.excludeField(massDetail.getFieldList(), "massStageId"));

        // Left joins keep users who have no stage yet, with null b and c columns; a user with
        // several details yields one row per detail, sortable by name through userNameSort.
        selectBuilder.from("a", user).leftJoin("b", massStage)
                .leftJoin("c", massDetail).where()
                .and("a.DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS, "discussionId")
                .orderByDynamic().mapping("a.USER_NAME", "userNameSort");

        return selectBuilder.build();
    }
}
