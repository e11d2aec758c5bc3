/*
 * Declares the organization operations registered through ProxyService as openOrganizationService;
 * in the shown implementation most of them refill cache entries, and only checksecondlist also
 * returns its node list to the caller.
 */
package com.belvefen.open.service;

import com.belvefen.kduck.remote.annotation.ProxyService;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;

import java.util.List;

@ProxyService(serviceName = "openOrganizationService")
public interface OpenOrganizationService {


    /*
    *  获取组织树
    * */
    void getAllTree();

    void initLazyOrgTree(String selectedId);
    List<BaseNode> checksecondlist(String selectedId);
    void organizationList(String selectedId, Integer drillType);
    void getOrganizationDetail(String selectedId);
    void updateOrganization(String orgId,String... pathList);
    void updateOrganizationDetail(String orgId,String... pathList);
}
