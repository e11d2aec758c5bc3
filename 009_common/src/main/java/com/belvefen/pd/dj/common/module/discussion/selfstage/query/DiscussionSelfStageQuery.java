/*
 * Builds the select for query code listDiscussionSelfStage over the table named by
 * DiscussionSelfStageService.TABLE_CODE, filtering by values in the caller's parameter map.
 */
package com.belvefen.pd.dj.common.module.discussion.selfstage.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.discussion.selfstage.service.DiscussionSelfStageService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionSelfStageQuery implements QueryCreator {

	@Override
	public String queryCode() {
		// Identifies this query; it equals the service method name listDiscussionSelfStage.
		return "listDiscussionSelfStage";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

		// Binding the builder to the self-stage entity definition lets the columns below refer to
		// that single table with no alias prefix, unlike in DiscussionSelfStageJoinQuery.
		SelectBuilder sqlBuilder = new SelectBuilder(
			depository.getEntityDef(DiscussionSelfStageService.TABLE_CODE), paramMap);

		// Each condition is an EQUALS test joined by AND that pairs a column with the parameter
		// key of the same field, for example DISCUSSION_TIME with discussionTime; these keys match
		// the constants in DiscussionSelfStage.
		sqlBuilder.where()
				.and("SELF_STAGE_ID", ConditionType.EQUALS, "selfStageId")
				.and("DISCUSSION_RESULT_CODE", ConditionType.EQUALS, "discussionResultCode")
				.and("DISCUSSION_RESULT_DESC", ConditionType.EQUALS, "discussionResultDesc")
				.and("DISCUSSION_CONTENT", ConditionType.EQUALS, "discussionContent")
				.and("DISCUSSION_TIME", ConditionType.EQUALS, "discussionTime")
				.and("ATTACHMENT_GROUP_ID", ConditionType.EQUALS, "attachmentGroupId")
				.and("DISCUSSION_USER_ID", ConditionType.EQUALS, "discussionUserId")
				.orderByDynamic()
				.mapping("SELF_STAGE_ID", "discussionUserIdSort")
				.mapping("DISCUSSION_RESULT_CODE", "discussionUserIdSort")
				.mapping("DISCUSSION_RESULT_DESC", "discussionUserIdSort")
				.mapping("DISCUSSION_CONTENT", "discussionUserIdSort")
				.mapping("DISCUSSION_TIME", "discussionUserIdSort")
				.mapping("ATTACHMENT_GROUP_ID", "discussionUserIdSort")
				.mapping("DISCUSSION_USER_ID", "discussionUserIdSort");

		return sqlBuilder.build();
	}
}
