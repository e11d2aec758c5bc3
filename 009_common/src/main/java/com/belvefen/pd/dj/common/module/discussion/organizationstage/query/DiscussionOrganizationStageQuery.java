/*
 * Defines the single-table query over DISCUSSION_ORGANIZATION_STAGE that the service's
 * listDiscussionOrganizationStage runs through getQuery. Each of the seven entity attributes is
 * matched by equality against the request parameter of the same camel-case name. Each column also
 * has its own sort key, named with a Sort suffix, for dynamic ordering.
 */
package com.belvefen.pd.dj.common.module.discussion.organizationstage.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionOrganizationStageQuery implements QueryCreator {

    /**
     * The returned code is the same as the name of the service method that lists with this query.
     */
    public String queryCode(){
        return "listDiscussionOrganizationStage";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("DISCUSSION_ORGANIZATION_STAGE"), paramMap);
        // Column names carry no alias because the builder was created on this one entity.
        // Parameter keys are the attribute names; for example, a map holding discussionUserId=u1
        // ties DISCUSSION_USER_ID to u1.
        sqlBuilder.where()
                .and("ORGANIZATION_STAGE_ID",ConditionBuilder.ConditionType.EQUALS, "organizationStageId")
                .and("DISCUSSION_RESULT_CODE",ConditionBuilder.ConditionType.EQUALS, "discussionResultCode")
                .and("DISCUSSION_RESULT_DESC",ConditionBuilder.ConditionType.EQUALS, "discussionResultDesc")
                .and("DISCUSSION_CONTENT",ConditionBuilder.ConditionType.EQUALS, "discussionContent")
                .and("DISCUSSION_TIME",ConditionBuilder.ConditionType.EQUALS, "discussionTime")
                .and("ATTACHMENT_GROUP_ID",ConditionBuilder.ConditionType.EQUALS, "attachmentGroupId")
                .and("DISCUSSION_USER_ID",ConditionBuilder.ConditionType.EQUALS, "discussionUserId")
                .orderByDynamic()
                    .mapping("ORGANIZATION_STAGE_ID", "organizationStageIdSort")
                    .mapping("DISCUSSION_RESULT_CODE", "discussionResultCodeSort")
                    .mapping("DISCUSSION_RESULT_DESC", "discussionResultDescSort")
                    .mapping("DISCUSSION_CONTENT", "discussionContentSort")
                    .mapping("DISCUSSION_TIME", "discussionTimeSort")
                    .mapping("ATTACHMENT_GROUP_ID", "attachmentGroupIdSort")
                    .mapping("DISCUSSION_USER_ID", "discussionUserIdSort");
        return sqlBuilder.build();
    }

}
