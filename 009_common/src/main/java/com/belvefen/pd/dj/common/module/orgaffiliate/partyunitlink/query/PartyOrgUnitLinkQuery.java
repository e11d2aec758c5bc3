/*
 * Defines the named query "listPartyOrgUnitLink" over the PARTY_ORG_UNIT_LINK entity, pairing each
 * column with a key of the parameter map passed to createQuery. The service looks this class up
 * through getQuery and passes a PartyOrgUnitLink as that map, so the keys here are the same
 * strings that class stores under, e.g. column ORG_SHORT_NAME is matched against key "shortName".
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PartyOrgUnitLinkQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // The code string that identifies this query; it equals the name of the service method
        // that runs it.
        return "listPartyOrgUnitLink";
    }


    @Override
    public QuerySupport createQuery(Map<String, Object> parameters, BeanDefDepository beanDefDepository) {
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("PARTY_ORG_UNIT_LINK"), parameters);

        // Every condition is an equality test joined with and; rows come back newest first by
        // CREATE_DATE, with UNIT_LINK_ID descending as the tiebreak when two rows share a date.
        sqlBuilder.where().and("UNIT_LINK_ID", ConditionBuilder.ConditionType.EQUALS, "unitLinkId")
                .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("ORG_NAME", ConditionBuilder.ConditionType.EQUALS, "orgName")
                .and("ORG_SHORT_NAME", ConditionBuilder.ConditionType.EQUALS, "shortName")
                .and("UNIT_CATEGORY", ConditionBuilder.ConditionType.EQUALS, "unitCategory")
                .and("UNIT_BUILDING_ORG_CONDITION", ConditionBuilder.ConditionType.EQUALS, "unitBuildingOrgCondition")
                .and("UNIT_CODE", ConditionBuilder.ConditionType.EQUALS, "unitCode")
                .and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS, "createDate")
                .and("CREATE_USER_ID", ConditionBuilder.ConditionType.EQUALS, "createUserId")
                .and("CREATE_USER_NAME", ConditionBuilder.ConditionType.EQUALS, "createUserName")
                .and("LAST_MODIFY_DATE", ConditionBuilder.ConditionType.EQUALS, "lastModifyDate")
                .orderBy().desc("CREATE_DATE").desc("UNIT_LINK_ID");
        return sqlBuilder.build();
    }


}
