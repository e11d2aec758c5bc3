/*
 * Contract for looking up organizations as tree nodes: it extends the common tree handler with a
 * lookup by several ids and a lookup by a single id. Two named Spring beans implement it.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service;

import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrgNode;

import java.util.List;

public interface UnitOrgService extends TreeNodeHandler<UnitOrgNode> {

    /**
     * Entity code the database-backed implementation uses both to load a single record and to get
     * the entity definition for its selects.
     */
    String TABLE_CODE = "HR_ORG";

    /**
     * 查询多个机构
     */
    List<UnitOrgNode> listUnitOrg(String[] orgIds);
    /**
     * 根据节点ID查找对应的名称
     */
    String getNodeById(String id);
}
