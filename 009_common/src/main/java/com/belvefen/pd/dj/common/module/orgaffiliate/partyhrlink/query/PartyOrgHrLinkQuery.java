/*
 * Builds a select on the PARTY_ORG_HR_LINK entity under the query code listPartyOrgHrLink, with
 * one condition per filter key from the parameter map.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PartyOrgHrLinkQuery implements QueryCreator {


    /**
     * Code that names this query; it matches the name of the service's list method.
     */
    public String queryCode(){
        return "listPartyOrgHrLink";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("PARTY_ORG_HR_LINK"), paramMap);
        // Each condition binds a column to a parameter key. ORG_ID is tested both for equality
        // with orgId and for membership in the orgIds list.
        sqlBuilder.where()
        .and("HR_LINK_ID", ConditionBuilder.ConditionType.EQUALS, "hrLinkId")
        .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS,"orgId")
        .and("ORG_ID", ConditionBuilder.ConditionType.IN,"orgIds")
        .and("HR_ORG_ID", ConditionBuilder.ConditionType.EQUALS,"hrOrgId")
        .and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS,"createDate")
        .and("CREATE_USER_ID", ConditionBuilder.ConditionType.EQUALS,"createUserId")
        .and("CREATE_USER_NAME", ConditionBuilder.ConditionType.EQUALS,"createUserName")
        ;
        return sqlBuilder.build();
    }
}
