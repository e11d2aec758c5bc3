/*
 * Builds the select query registered under the code listOrgPartyDay over the table named by
 * OrgPartyDayService.TABLE_CODE. Each of the five columns gets an equality condition tied to a
 * parameter key of the same camelCase name as the OrgPartyDay keys. The same columns also get sort
 * aliases for dynamic ordering. OrgPartyDayServiceImpl obtains this creator by class and lists its
 * result page by page.
 */
package com.belvefen.pd.dj.common.module.meeting.partyday.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.meeting.partyday.service.OrgPartyDayService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class OrgPartyDayQuery implements QueryCreator {
    @Override
    public String queryCode() {
        // Code string that identifies this query creator; it is the same text as the service
        // method name listOrgPartyDay.
        return "listOrgPartyDay";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        //指定查询表
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(OrgPartyDayService.TABLE_CODE), paramMap);
        // Conditions are joined with AND, and each third argument is the key read from paramMap,
        // for example partyDayId for PARTY_DAY_ID.
        sqlBuilder.where()
                .and("PARTY_DAY_ID",ConditionType.EQUALS,"partyDayId")
                .and("DEVELOP_TYPE",ConditionType.EQUALS,"developType")
                .and("GATHER_TIME",ConditionType.EQUALS,"gatherTime")
                .and("GATHER_PLACE",ConditionType.EQUALS,"gatherPlace")
                .and("ORG_MEETING_ID",ConditionType.EQUALS,"orgMeetingId")
                //设置排序列字段的别名
                .orderByDynamic()
                .mapping("PARTY_DAY_ID","partyDayIdSort")
                .mapping("DEVELOP_TYPE","developTypeSort")
                .mapping("GATHER_TIME","gatherTimeSort")
                .mapping("GATHER_PLACE","gatherPlaceSort")
                .mapping("ORG_MEETING_ID","orgMeetingIdSort")
        ;


        return sqlBuilder.build();
    }
}
