/*
 * Builds a SELECT that starts from users and left-joins the organization-user link and then
 * organizations. It returns a named subset of user columns, the organization's orderPath, dataPath
 * and orgName, and the link's orderNum. createQuery first looks up the entity definitions and
 * binds columns to each alias. It then chains the joins, equality filters read from the paramMap
 * keys userId, userState and orgState, and an ascending sort on the organization order path.
 */
package com.belvefen.pd.dj.common.module.partyuser.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component("OrganizationUserCacheQuery")
public class OrganizationUserCacheQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listOrganizationUser";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        // Entity definitions are fetched by table name from the depository, and the aliases u, ou
        // and o used below stand for these.
        BeanEntityDef userEntity = depository.getEntityDef("K_USER");
        BeanEntityDef orgUserEntity = depository.getEntityDef("K_ORGANIZATION_USER");
        BeanEntityDef orgEntity = depository.getEntityDef("K_ORGANIZATION");
        BeanEntityDef orgCommittee = depository.getEntityDef("party_org_committee_member");

        SelectBuilder selectBuilder = new SelectBuilder(paramMap);
        // Each bindFields alias must match the alias that the from or leftJoinOn calls later give
        // the same entity, or the selected columns would point at the wrong table.
        selectBuilder.bindFields("u"
                        , BeanDefUtils.includeField(userEntity.getFieldList()
                                , "userId", "userName", "gender", "joinPartyDate", "fullPartyDate","nation","idCardNum","birthday",
                                "education","workPost","phone","familyAddr","ArchiveState","isLostedPartyMember","lostedLineDate",
                                "isFloatPartyMember","outFloatDir","userCategory","partyArchiveState","telphone","createUserName")
        );
        selectBuilder.bindFields("o"
                , BeanDefUtils.includeField(orgEntity.getFieldList(), "orderPath","dataPath","orgName")
        );
        selectBuilder.bindFields("ou"
                , BeanDefUtils.includeField(orgUserEntity.getFieldList(), "orderNum")
        );
        // Both joins are left joins, so a user with no link row still comes back with null
        // organization columns. An EQUALS on o.ORG_STATE cannot match that null, so once orgState
        // takes part in the filter, such users drop out.
        selectBuilder.from("u",userEntity)
                .leftJoinOn("ou", orgUserEntity, "userId")
                .leftJoinOn("o", orgEntity, "orgId")
                .where().and("u.USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("u.USER_STATE", ConditionBuilder.ConditionType.EQUALS, "userState")
                .and("o.ORG_STATE", ConditionBuilder.ConditionType.EQUALS, "orgState")
                .orderBy()
                .asc("o.order_Path")
        ;
        return selectBuilder.build();  
    }
}
