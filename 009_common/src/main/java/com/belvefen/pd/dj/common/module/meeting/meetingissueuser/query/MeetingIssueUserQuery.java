/*
 * Builds the SELECT over the MEETING_ISSUE_USER entity for listing the attendees linked to meeting
 * issues, under query code listMeetingIssueUser. Columns are matched by equality against parameter
 * keys, and the ...Sort keys choose ordering. Passing issueId, for example, returns the attendees
 * of one issue.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingissueuser.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.meeting.meetingissueuser.service.MeetingIssueUser;
import com.belvefen.pd.dj.common.module.meeting.meetingissueuser.service.MeetingIssueUserService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class MeetingIssueUserQuery implements QueryCreator{

	@Override
	public String queryCode() {
		return "listMeetingIssueUser";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> params, BeanDefDepository beanDefDepository) {
		SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(MeetingIssueUserService.TABLE_CODE), params);
		sqlBuilder.where()
			.and("ISSUE_USER_ID", ConditionType.EQUALS, MeetingIssueUser.ISSUE_USER_ID)
			.and("USER_ID", ConditionType.EQUALS, MeetingIssueUser.USER_ID)
			.and("NAME", ConditionType.EQUALS, "name")
			.and("ORDER_NUM", ConditionType.EQUALS, MeetingIssueUser.ORDER_NUM)
			.and("ISSUE_ID", ConditionType.EQUALS, MeetingIssueUser.ISSUE_ID)
			.orderByDynamic()
			.mapping("ISSUE_USER_ID", "issueUserIdSort")
			.mapping("USER_ID", "userIdSort")
			.mapping("NAME", "nameSort")
			.mapping("ORDER_NUM", "orderNumSort")
			.mapping("ISSUE_ID", "issueIdSort")
		;
		
		return sqlBuilder.build();
	}

}
