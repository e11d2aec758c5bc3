/*
 * Contract for the org-tree lookups: a tree-node handler for HrOrgNode that can also fetch nodes
 * by an array of org ids.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service;

import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;

import java.util.List;

public interface HrOrgService extends TreeNodeHandler<HrOrgNode> {

    String TABLE_CODE = "HR_ORG";

    List<HrOrgNode> listHrOrg(String[] orgIds);
}
