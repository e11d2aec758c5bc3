/*
 * Adds to the generic tree-node handler a lookup of HR organizations by a set of ids.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr;

import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;

import java.util.List;

public interface HrOrgService extends TreeNodeHandler<HrOrg> {
    /**
     * 机构列表（查询条件只有orgId）
     */
    List<HrOrg> listHrOrg(String[] orgIds);
}
