/*
 * Declares party-user and committee operations registered through ProxyService as
 * openPartyUserService, mostly keyed by an organization id; the two tree methods return nodes,
 * getNoPondUserList returns row maps, and the rest return nothing.
 */
package com.belvefen.open.service;

import com.belvefen.kduck.remote.annotation.ProxyService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;

import java.util.List;

@ProxyService(serviceName = "openPartyUserService")
public interface OpenPartyUserService {

    void getPartyUserTreeAll();
    List<BaseNode> initPartyUserTree(String orgId);
    List<BaseNode> checkPartyUserTree(String orgId);
    void getPartyUserList();
    void getCommitteeUserList(String orgId);
    List<ValueMap> getNoPondUserList(String orgId);
    void getPartyUserInfo(String orgId);
    void updateUserCache(String orgId);
    void updateCommittee(String orgId);
}
