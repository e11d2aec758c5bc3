// Stand-in for the kduck framework's OrgUserService: whether organisations have users
// (k_organization_user).
package com.belvefen.kduck.module.organization.service;

import java.io.Serializable;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import org.springframework.stereotype.Service;

@Service
public class OrgUserService extends DefaultService {

    public static final String TABLE_ORGANIZATION_USER = "k_organization_user";

    /** Whether any of the organisations has a user. */
    public boolean existOrgUser(Serializable[] orgIds) {
        if (orgIds == null || orgIds.length == 0) {
            return false;
        }
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(TABLE_ORGANIZATION_USER),
                ParamMap.create("orgIds", orgIds).toMap());
        builder.where("ORG_ID", ConditionType.IN, "orgIds");
        return super.exist(builder.build());
    }

    /** Whether the user belongs to the organisation as a user of the given type. */
    public boolean existOrgUser(String orgId, String userId, int userType) {
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(TABLE_ORGANIZATION_USER),
                ParamMap.create("orgId", orgId).set("userId", userId).set("userType", userType).toMap());
        builder.where("ORG_ID", ConditionType.EQUALS, "orgId").and("USER_ID", ConditionType.EQUALS, "userId")
                .and("USER_TYPE", ConditionType.EQUALS, "userType");
        return orgId != null && userId != null && super.exist(builder.build());
    }
}
