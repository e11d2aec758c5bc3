/*
 * Builds the SELECT over the MEETING_ISSUE entity for listing meeting issues, registered under the
 * query code listMeetingIssue. Each filter column is bound to a MeetingIssue key constant. For
 * example, putting orgMeetingId in the map filters to one meeting, and the matching ...Sort keys
 * choose the ordering.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingissue.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.meeting.meetingissue.service.MeetingIssue;
import com.belvefen.pd.dj.common.module.meeting.meetingissue.service.MeetingIssueService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class MeetingIssueQuery implements QueryCreator{

	@Override
	public String queryCode() {
		return "listMeetingIssue";
	}

	@Override
	public QuerySupport createQuery(Map<String, Object> params, BeanDefDepository beanDefDepository) {
		SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(MeetingIssueService.TABLE_CODE), params);
		// Every condition is an equality test joined with AND. The first argument is the column
		// and the third is the parameter key looked up in params.
		sqlBuilder.where()
			.and("ISSUE_ID", ConditionType.EQUALS, MeetingIssue.ISSUE_ID)
			.and("ISSUE_NAME", ConditionType.EQUALS, MeetingIssue.ISSUE_NAME)
			.and("ISSUE_TYPE", ConditionType.EQUALS, MeetingIssue.ISSUE_TYPE)
			.and("ISSUE_CONTENT", ConditionType.EQUALS, MeetingIssue.ISSUE_CONTENT)
			.and("ISSUE_RESOLUTION", ConditionType.EQUALS, MeetingIssue.ISSUE_RESOLUTION)
			.and("ORDER_NUM", ConditionType.EQUALS, MeetingIssue.ORDER_NUM)
			.and("ORG_MEETING_ID", ConditionType.EQUALS, MeetingIssue.ORG_MEETING_ID)
			.orderByDynamic()
			.mapping("ISSUE_ID", "issueIdSort")
			.mapping("ISSUE_NAME", "issueNameSort")
			.mapping("ISSUE_TYPE", "issueTypeSort")
			.mapping("ISSUE_CONTENT", "issueContentSort")
			.mapping("ISSUE_RESOLUTION", "issueResolutionSort")
			.mapping("ORDER_NUM", "orderNumSort")
			.mapping("ORG_MEETING_ID", "orgMeetingIdSort")
		;
		
		return sqlBuilder.build();
	}

}
