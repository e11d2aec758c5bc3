// Stand-in for the kduck framework's ScopeService (implemented by 004's ScopeServiceImpl).
package com.belvefen.kduck.module.scope.service;

import java.util.List;

import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccount;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccountQuery;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMapList;

public interface ScopeService {

    void addScopeByOrg(String orgId, String orgName, ScopeManager[] scopeManagers, ManagerType managerType,
                       boolean isReplace);

    void addScopeByManager(String managerId, String managerName, ScopeOrgan[] scopeOrgans, ManagerType managerType,
                           boolean isReplace);

    void deleteScope(String[] orgIds, String[] managerIds);

    boolean exist(String orgId, String managerId, ManagerType managerType);

    List<ScopeManager> listManager(String orgId, ManagerType managerType, String managerName, Page page);

    List<ScopeOrgan> listOrg(String managerId, String orgName, String managerType, Page page);

    ValueMapList listScopeObjs(String orgId);

    List<OrgUserAccount> listOrgUserAccount(OrgUserAccountQuery query, String organizationId, Page page);
}
