/*
 * Lists every user of one discussion together with their stage and detail data. DISCUSSION_USER is
 * left-joined to DISCUSSION_EACH_STAGE and DISCUSSION_EACH_DETAIL and filtered on the discussionId
 * parameter. Ordering on user name is mapped to the userNameSort key.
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
public class DiscussionEachStageJoinQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository def) {

        BeanEntityDef user = def.getEntityDef("DISCUSSION_USER");
        BeanEntityDef eachStage = def.getEntityDef("DISCUSSION_EACH_STAGE");
        BeanEntityDef eachDetail = def.getEntityDef("DISCUSSION_EACH_DETAIL");

        SelectBuilder selectBuilder = new SelectBuilder(paramMap);

        // Every user column is kept, but the stage's discussionUserId and the detail's eachStageId
        // are left out of the select list. Because the joins are left joins, a user without stage
        // or detail rows still appears, with those columns null.
        selectBuilder.bindFields("a", user.getFieldList()).
                bindFields("b", BeanDefUtils.excludeField(eachStage.getFieldList(), "discussionUserId")).
                bindFields("c", BeanDefUtils.excludeField(eachDetail.getFieldList(), "eachStageId"));

        selectBuilder.from("a", user).leftJoin("b",eachStage).leftJoin("c", eachDetail).where().and("a.DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS, "discussionId").
            orderByDynamic().mapping("a.USER_NAME", "userNameSort");

        return selectBuilder.build();
    }

}
