/*
 * Builds the select statement for the query code listDiscussionSelfPunishment over the table named
 * by DiscussionSelfPunishmentService.TABLE_CODE. The service implementation gets it by class
 * through getQuery, passes in the caller's parameter map and runs the resulting QuerySupport
 * through a paged list.
 */
package com.belvefen.pd.dj.common.module.discussion.selfpunishment.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.discussion.selfpunishment.service.DiscussionSelfPunishmentService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionSelfPunishmentQuery implements QueryCreator {

	/**
	 * Code that identifies this query; it equals the service method name
	 * listDiscussionSelfPunishment.
	 */
	@Override
	public String queryCode() {
		return "listDiscussionSelfPunishment";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
		
		// The builder is bound to the punishment table's entity definition and to paramMap, which
		// supplies the values the conditions below name by key.
		SelectBuilder sqlBuilder = new SelectBuilder(
			depository.getEntityDef(DiscussionSelfPunishmentService.TABLE_CODE), paramMap);
		

		
		// Each condition is an EQUALS test joined by AND that pairs a column with the parameter
		// key of the same field, for example DISCUSSION_USER_ID with discussionUserId; these keys
		// must stay in step with the constants in DiscussionSelfPunishment.
		sqlBuilder.where()
				.and("SELF_PUNISHMENT_ID", ConditionType.EQUALS, "selfPunishmentId")
				.and("PUNISHMENT_REASON", ConditionType.EQUALS, "punishmentReason")
				.and("PUNISHMENT_RESULT", ConditionType.EQUALS, "punishmentResult")
				.and("PUNISHMENT_DESC", ConditionType.EQUALS, "punishmentDesc")
				.and("PUNISHMENT_DATE", ConditionType.EQUALS, "punishmentDate")
				.and("PUNISHMENT_REMARK", ConditionType.EQUALS, "punishmentRemark")
				.and("ATTACHMENT_GROUP_ID", ConditionType.EQUALS, "attachmentGroupId")
				.and("DISCUSSION_USER_ID", ConditionType.EQUALS, "discussionUserId")
				.orderByDynamic()
				.mapping("SELF_PUNISHMENT_ID", "discussionUserIdSort")
				.mapping("PUNISHMENT_REASON", "discussionUserIdSort")
				.mapping("PUNISHMENT_RESULT", "discussionUserIdSort")
				.mapping("PUNISHMENT_DESC", "discussionUserIdSort")
				.mapping("PUNISHMENT_DATE", "discussionUserIdSort")
				.mapping("PUNISHMENT_REMARK", "discussionUserIdSort")
				.mapping("ATTACHMENT_GROUP_ID", "discussionUserIdSort")
				.mapping("DISCUSSION_USER_ID", "discussionUserIdSort");

		return sqlBuilder.build();
	}
}
