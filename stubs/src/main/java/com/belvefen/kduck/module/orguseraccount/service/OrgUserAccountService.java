// Stand-in for the kduck framework's OrgUserAccountService: users with their organisation and
// account state, from the view v_user_org_account.
package com.belvefen.kduck.module.orguseraccount.service;

import java.util.List;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import org.springframework.stereotype.Service;

@Service
public class OrgUserAccountService extends DefaultService {

    public static final String VIEW_USER_ORG_ACCOUNT = "v_user_org_account";

    public List<OrgUserAccount> listOrgUserAccount(OrgUserAccountQuery query, Page page) {
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(VIEW_USER_ORG_ACCOUNT),
                query == null ? new OrgUserAccountQuery() : query);
        builder.where("ORG_ID", ConditionType.EQUALS, "orgId")
                .and("USER_ID", ConditionType.EQUALS, "userId")
                .and("USER_ID", ConditionType.IN, "userIds")
                .and("USER_ID", ConditionType.NOT_IN, "excludeUserIds")
                .and("USER_NAME", ConditionType.CONTAINS, "userName")
                .and("ACCOUNT_STATE", ConditionType.EQUALS, "accountState")
                .and("USER_TYPE", ConditionType.EQUALS, "orgUserType")
                .orderBy().asc("USER_NAME");
        return super.listForBean(builder.build(), page, OrgUserAccount::new);
    }

    public List<OrgUserAccount> listOrgUserAccount(String orgId, String[] userIds, String userName, Integer accountState,
                                                   Integer orgUserType, Page page) {
        OrgUserAccountQuery query = new OrgUserAccountQuery(ParamMap.create("orgId", orgId).set("userIds", userIds)
                .set("userName", userName).set("accountState", accountState).toMap());
        query.setOrgUserType(orgUserType);
        return listOrgUserAccount(query, page);
    }
}
