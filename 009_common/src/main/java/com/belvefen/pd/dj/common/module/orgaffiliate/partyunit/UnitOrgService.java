/*
 * Adds to the generic tree-node handler a lookup of unit organizations by ids.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit;

import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;

import java.util.List;

public interface UnitOrgService extends TreeNodeHandler<UnitOrgNode> {
    List<UnitOrgNode> listUnitOrg(String[] orgIds);
}
