/*
 * Builds a select over party_org_hr_link that ANDs an ORG_ID match on the orgId parameter with an
 * HR_ORG_ID match on hrOrgId, so both ids together pick the link between one organization and one
 * HR organization.
 */
package com.belvefen.pd.dj.common.module.partyorg.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class OrgHrLinkQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("party_org_hr_link"), paramMap);
        sqlBuilder.where()
                .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("HR_ORG_ID", ConditionBuilder.ConditionType.EQUALS, "hrOrgId");
        return sqlBuilder.build();
    }
}
