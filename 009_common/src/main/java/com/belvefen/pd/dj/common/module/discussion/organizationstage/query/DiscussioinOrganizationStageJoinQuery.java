/*
 * Builds the joined listing query for the organization stage of a discussion. Each user row of a
 * discussion (alias a) is left-joined by discussionUserId to its self-stage row (b) and to its
 * organization-stage row (c). From b only the result code is selected, renamed
 * ziZhudiscussionResultCode so it stays apart from c's column of the same attribute. From c every
 * field except discussionUserId is selected. Rows are filtered by the discussionId parameter and
 * can be ordered through sort keys mapped to name, result codes and content. The service obtains
 * this query through getQuery.
 */
package com.belvefen.pd.dj.common.module.discussion.organizationstage.query;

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
public class DiscussioinOrganizationStageJoinQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef user = depository.getEntityDef("DISCUSSION_USER");
        BeanEntityDef selfStage= depository.getEntityDef("DISCUSSION_SELF_STAGE");
        BeanEntityDef organizationStage = depository.getEntityDef("DISCUSSION_ORGANIZATION_STAGE");
        SelectBuilder selectBuilder = new SelectBuilder(paramMap);

        // includeField narrows the self-stage field list to discussionResultCode, and
        // getByAttrName then picks that one field out, so bindAliasField gets a single field to
        // rename rather than a list.
        selectBuilder.bindFields("a", user.getFieldList())
                .bindAliasField("b", BeanDefUtils.getByAttrName(BeanDefUtils.includeField(selfStage.getFieldList(), "discussionResultCode"), "discussionResultCode"),"ziZhudiscussionResultCode")
                .bindFields("c", BeanDefUtils.excludeField(organizationStage.getFieldList(), "discussionUserId"));// 排除参与评议人员ID

        // Both joins use left joins, so a user with no self-stage or organization-stage row still
        // appears, with those columns empty.
        selectBuilder.from("a", user)
                .leftJoinOn("b", selfStage, "discussionUserId")
                .leftJoinOn("c", organizationStage, "discussionUserId")
                .where()
                .and("a.DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS, "discussionId")
                .orderByDynamic()
                .mapping("a.USER_NAME", "userNameSort")
                .mapping("b.DISCUSSION_RESULT_CODE", "discussionResultCodeSort")
                .mapping("c.DISCUSSION_RESULT_CODE", "discussionResultCodeSort")
                .mapping("c.DISCUSSION_CONTENT", "discussionContentSort");


        return selectBuilder.build();
    }



}
