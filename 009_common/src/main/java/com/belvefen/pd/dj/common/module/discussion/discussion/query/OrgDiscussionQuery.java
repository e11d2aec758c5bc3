/*
 * Builds the listing query registered as "listOrgDiscussion" over the ORG_DISCUSSION entity.
 * Filters and sort order come from keys in the caller's parameter map. Those keys match the field
 * keys of OrgDiscussion, so the same constants name both record fields and query inputs.
 */
package com.belvefen.pd.dj.common.module.discussion.discussion.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.discussion.discussion.service.OrgDiscussionService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class OrgDiscussionQuery implements QueryCreator {

	@Override
	public String queryCode() {
		return "listOrgDiscussion";
	}

	@Override
	public QuerySupport createQuery(Map<String,Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(OrgDiscussionService.TABLE_CODE), paramMap);

		// Every condition is joined with AND and compares by equality, except the IN test on
		// discussionStates. The start, end and create date columns are matched exactly as well,
		// not by range.
		sqlBuilder.where().and("DISCUSSION_ID", ConditionBuilder.ConditionType.EQUALS, "discussionId")
				.and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
				.and("YEAR", ConditionBuilder.ConditionType.EQUALS, "discussionYear")
				.and("DISCUSSION_NAME", ConditionBuilder.ConditionType.EQUALS, "discussionName")
				.and("START_TIME", ConditionBuilder.ConditionType.EQUALS, "startTime")
				.and("END_TIME", ConditionBuilder.ConditionType.EQUALS, "endTime")
				.and("DISCUSSION_RANGE", ConditionBuilder.ConditionType.EQUALS, "discussionRange")
				.and("DISCUSSION_DESC", ConditionBuilder.ConditionType.EQUALS, "discussionDesc")
				.and("ATTACHMENT_GROUP_ID", ConditionBuilder.ConditionType.EQUALS, "attachmentGroupId")
				.and("LEARNING_GROUP_ID", ConditionBuilder.ConditionType.EQUALS, "learningGroupId")
				.and("DISCUSSION_STAGE", ConditionBuilder.ConditionType.EQUALS, "discussionStage")
				.and("DISCUSSION_STATE", ConditionBuilder.ConditionType.EQUALS, "discussionState")
				.and("DISCUSSION_STATE", ConditionBuilder.ConditionType.IN, "discussionStates")
				.and("CREATE_USER_ID", ConditionBuilder.ConditionType.EQUALS, "createUserId")
				.and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS, "createDate")
				.orderByDynamic().mapping("DISCUSSION_ID", "discussionIdSort")
				.mapping("ORG_ID", "orgIdSort")
				.mapping("YEAR", "discussionYearSort")
				.mapping("DISCUSSION_NAME", "discussionNameSort")
				.mapping("START_TIME", "startTimeSort")
				.mapping("END_TIME", "endTimeSort")
				.mapping("DISCUSSION_RANGE", "discussionRangeSort")
				.mapping("DISCUSSION_DESC", "discussionDescSort")
				.mapping("ATTACHMENT_GROUP_ID", "attachmentGroupIdSort")
				.mapping("LEARNING_GROUP_ID", "learningGroupIdSort")
				.mapping("DISCUSSION_STAGE", "discussionStageSort")
				.mapping("DISCUSSION_STATE", "discussionStateSort")
				.mapping("CREATE_USER_ID", "createUserIdSort")
				.mapping("CREATE_DATE", "createDateSort")
		;

		return sqlBuilder.build();
	}
}
