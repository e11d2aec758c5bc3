/*
 * Builds the select used to list rows of the MEETING_USER table. Each parameter key named in the
 * where chain becomes an equality condition on its column. The keys ending in Sort let the caller
 * pick the ordering column at run time.
 */
package com.belvefen.pd.dj.common.module.meeting.meetinguser.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.meeting.meetinguser.service.MeetingUserService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 用户与组织生活会对应关系查询
 */
@Component
public class MeetingUserQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // Code under which this creator is known; it matches the listMeetingUser service method.
        return "listMeetingUser";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        // The entity definition comes from the table code declared on MeetingUserService, so
        // renaming that constant changes which table is read.
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(MeetingUserService.TABLE_CODE), paramMap);

        // Conditions are joined with and, so a returned row must equal every bound value at once.
        sqlBuilder.where().and("MEETING_USER_ID", ConditionType.EQUALS, "meetingUserId")
                .and("USER_ID", ConditionType.EQUALS, "userId")
                .and("NAME", ConditionType.EQUALS, "name")
                .and("ORDER_NUM", ConditionType.EQUALS, "orderNum")
                .and("IS_NOTICE", ConditionType.EQUALS, "isNotice")
                .and("SIGN_STATE", ConditionType.EQUALS, "signState")
                .and("SIGN_TIME", ConditionType.EQUALS, "signTime")
                .and("ABSENCE_REASON", ConditionType.EQUALS, "absenceReason")
                .and("ABSENCE_DESC", ConditionType.EQUALS, "absenceDesc")
                .and("USER_GROUP_ID", ConditionType.EQUALS, "userGroupId")
                .orderByDynamic().mapping("MEETING_USER_ID", "meetingUserIdSort")
                .mapping("USER_ID", "userIdSort")
                .mapping("NAME", "nameSort")
                .mapping("ORDER_NUM", "orderNumSort")
                .mapping("IS_NOTICE", "isNoticeSort")
                .mapping("SIGN_STATE", "signStateSort")
                .mapping("SIGN_TIME", "signTimeSort")
                .mapping("ABSENCE_REASON", "absenceReasonSort")
                .mapping("ABSENCE_DESC", "absenceDescSort")
                .mapping("USER_GROUP_ID", "userGroupIdSort");
        // build turns the accumulated where and order settings into the QuerySupport that the
        // service passes to its list call.
        return sqlBuilder.build();
    }

}
