/*
 * Builds the same user-to-organization left-join select as OrganizationUserCacheQuery, with the
 * same userId, userState and orgState filters and the same ordering by organization order path. It
 * differs in what it selects: user columns go through excludeField with no field names given, and
 * only orderPath and dataPath are taken from the organization.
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

@Component("OrganizationUserQuery")
public class OrganizationUserQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // OrganizationUserCacheQuery returns this same code string.
        return "listOrganizationUser";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        BeanEntityDef userEntity = depository.getEntityDef("K_USER");
        BeanEntityDef orgUserEntity = depository.getEntityDef("K_ORGANIZATION_USER");
        BeanEntityDef orgEntity = depository.getEntityDef("K_ORGANIZATION");

        SelectBuilder selectBuilder = new SelectBuilder(paramMap);
        // No field names follow the field list here, unlike the includeField calls, which name
        // every column they keep.
        selectBuilder.bindFields("u"
                        , BeanDefUtils.excludeField(userEntity.getFieldList())
        );

        selectBuilder.bindFields("o"
                , BeanDefUtils.includeField(orgEntity.getFieldList(), "orderPath","dataPath")
        );
        // No fields are bound for alias ou, so the link table serves only to carry the join from
        // user to organization.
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
