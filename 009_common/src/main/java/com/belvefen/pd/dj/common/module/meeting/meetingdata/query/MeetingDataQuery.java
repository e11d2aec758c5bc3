/*
 * Registers the query code listMeetingData and builds a select on the MEETING_DATA entity. It
 * filters by equality on five columns whose values come from named keys in paramMap. The same five
 * columns can be sorted through matching parameters with a Sort suffix.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingdata.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class MeetingDataQuery implements QueryCreator{
    @Override
    public String queryCode() {
        // The code under which callers look up this query.
        return "listMeetingData";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("MEETING_DATA"), paramMap);
        // Each and() ties a column to the paramMap key given as its third argument, and each
        // mapping() ties a column to the parameter name that selects its sort order.
        sqlBuilder.where()
                .and("MEETING_DATA_ID", ConditionBuilder.ConditionType.EQUALS, "meetingDataId")
                .and("DATA_GROUP_CODE", ConditionBuilder.ConditionType.EQUALS, "dataGroupCode")
                .and("DATA_GROUP_ORDER_NUM", ConditionBuilder.ConditionType.EQUALS, "dataGroupOrderNum")
                .and("DATA_ID", ConditionBuilder.ConditionType.EQUALS, "dataId")
                .and("ORG_MEETING_ID", ConditionBuilder.ConditionType.EQUALS, "orgMeetingId")
                .orderByDynamic()
                .mapping("MEETING_DATA_ID", "meetingDataIdSort")
                .mapping("DATA_GROUP_CODE", "dataGroupCodeSort")
                .mapping("DATA_GROUP_ORDER_NUM", "dataGroupOrderNumSort")
                .mapping("DATA_ID", "dataIdSort")
                .mapping("ORG_MEETING_ID", "orgMeetingIdSort");
        // Returns the query built from the entity definition and the parameters given.
        return sqlBuilder.build();
    }
}
