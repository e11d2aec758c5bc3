/*
 * Builds the listPartyOrgCommitteeMember query for the party_org_committee_member entity. It turns
 * a parameter map into a select with equality filters and a dynamic ORDER_NUM sort. The framework
 * finds the query by queryCode and calls createQuery with the parameters and the entity
 * definitions.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 委员会成员查询
 */
@Component
public class PartyOrgCommitteeMemberQuery implements QueryCreator {

    /**
     * Must match an entity defined in the depository, since createQuery resolves its definition by
     * this name.
     */
    public static final String ENTITY_NAME = "party_org_committee_member";

    @Override
    public String queryCode() {
        // Callers look the query up by this code.
        return "listPartyOrgCommitteeMember";
    }
    
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(ENTITY_NAME), paramMap);
        // Each and() compares a column with the value stored under the named parameter key; for
        // example, userId "u1" yields USER_ID = u1. Members can be filtered by COMMITTEE_ID, but
        // there is no organization filter.
        sqlBuilder.where()
                .and("COMMITTEE_MEMBER_ID", ConditionBuilder.ConditionType.EQUALS, "committeeMemberId")
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("PARTY_DUTY", ConditionBuilder.ConditionType.EQUALS, "partyDuty")
                .and("JOB_START_DATE", ConditionBuilder.ConditionType.EQUALS, "jobStartDate")
                .and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS, "createDate")
                .and("CREATE_USER_ID", ConditionBuilder.ConditionType.EQUALS, "createUserId")
                .and("CREATE_USER_NAME", ConditionBuilder.ConditionType.EQUALS, "createUserName")
                .and("LAST_MODIFY_DATE", ConditionBuilder.ConditionType.EQUALS, "lastModifyDate")
                .and("COMMITTEE_ID", ConditionBuilder.ConditionType.EQUALS, "committeeId")
                .orderByDynamic().mapping("ORDER_NUM","orderNumSort");
        // The ORDER_NUM ordering is tied to the orderNumSort parameter.
        return sqlBuilder.build();
    }

}
