/*
 * Builds a select that lists discussion users next to their self-stage rows. DISCUSSION_USER is
 * aliased a and left-joined on discussionUserId to the self-stage table aliased b, so a user with
 * no self-stage row still yields a row. The rows are filtered by discussion and by a user-name
 * substring and sorted by columns chosen through the parameter map.
 */
package com.belvefen.pd.dj.common.module.discussion.selfstage.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.common.module.discussion.selfstage.service.DiscussionSelfStageService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionSelfStageJoinQuery implements QueryCreator {

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

		SelectBuilder sqlBuilder = new SelectBuilder(paramMap);

		BeanEntityDef selfStage = depository.getEntityDef(DiscussionSelfStageService.TABLE_CODE);
		BeanEntityDef user = depository.getEntityDef("DISCUSSION_USER");

		// The user's discussionUserId is left out of the fields bound to a, so that key is bound
		// only through b's field list.
		sqlBuilder.bindFields("a", BeanDefUtils.excludeField(user.getFieldList(), new String[]{"discussionUserId"}))
				.bindFields("b", selfStage.getFieldList());
		sqlBuilder.from("a", user).leftJoinOn("b", selfStage, "discussionUserId");
		sqlBuilder.where()
				.and("a.DISCUSSION_ID", ConditionType.EQUALS, "discussionId")
				.and("a.USER_NAME", ConditionType.CONTAINS, "userName")
				.orderByDynamic()
				.mapping("a.ORDER_NUM", "orderNumSort")
				.mapping("b.DISCUSSION_RESULT_DESC", "discussionResultDescSort")
				.mapping("b.DISCUSSION_CONTENT", "discussionContentSort");

		return sqlBuilder.build();
	}
}
