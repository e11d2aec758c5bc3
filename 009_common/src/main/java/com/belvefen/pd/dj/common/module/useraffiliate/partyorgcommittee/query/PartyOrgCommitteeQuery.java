/*
 * Spring-registered query creator for PARTY_ORG_COMMITTEE: the where clause ties each column to
 * the request parameter of the matching camel-case name, with substring matching for the term and
 * the modifier's name and equality for the other columns.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.query;

import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import org.springframework.stereotype.Component;

/**
 * 党组织委员会信息查询: the committees by any of their columns, the current ones first.
 */
@Component
public class PartyOrgCommitteeQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef entityDef = depository.getEntityDef("PARTY_ORG_COMMITTEE");
        SelectBuilder builder = new SelectBuilder(entityDef, paramMap);
        // Sorting IS_CURRENT descending puts current committees (1) before past ones (0), and
        // within each group the most recently modified come first.
        builder.where()
                .and("COMMITTEE_ID", ConditionType.EQUALS, "committeeId")
                .and("ORG_ID", ConditionType.EQUALS, "orgId")
                .and("CURRENT_SEQ", ConditionType.EQUALS, "currentSeq")
                .and("CURRENT_TERM", ConditionType.CONTAINS, "currentTerm")
                .and("IS_CURRENT", ConditionType.EQUALS, "isCurrent")
                .and("LAST_MODIFY_USER_ID", ConditionType.EQUALS, "lastModifyUserId")
                .and("LAST_MODIFY_USER_NAME", ConditionType.CONTAINS, "lastModifyUserName")
                .orderBy().desc("IS_CURRENT").desc("LAST_MODIFY_DATE");
        return builder.build();
    }
}
