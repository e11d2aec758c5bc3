/*
 * Wraps an Organization as a tree node so the common tree code can read id, parent id, title and
 * path from it. It also carries three per-node counts that callers fill in through setters after
 * the node is built.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

public class OrgNode extends BaseNode<OrgNode> {

    /**
     * Every tree getter reads from this field; only the private constructor leaves it null.
     */
    private Organization organization;

    /**
     * None of the three counts is computed here, and each stays null until a caller sets it.
     */
    private Long lostCount;

    private Long inCount;

    private Long outCount;

    private OrgNode() {
    }

    public OrgNode(Organization organization) {
        this.organization = organization;
    }

    @Override
    public String getId() {
        return organization.getOrgId();
    }

    @Override
    public String getPid() {
        return organization.getParentId();
    }

    @Override
    public String getTitle() {
        return organization.getOrgName();
    }

    @Override
    public String getTreePath() {
        return organization.getDataPath();
    }

    /**
     * Returns no separate payload, so callers reach the data only through this node's delegating
     * getters.
     */
    @Override
    public OrgNode getTreeData() {
        return null;
    }

    public String getOrgCategory() {
        return organization.getOrgCategory();
    }

    public String getShortName() {
         return organization.getShortName();
    }
    public String getOrgCode() {
        return organization.getOrgCode();
    }

    public void setLostCount(Long lostCount) {
        this.lostCount = lostCount;
    }

    public Long getLostCount() {
        return lostCount;
    }

    public void setInCount(Long inCount) {
        this.inCount = inCount;
    }

    public Long getInCount() {
        return inCount;
    }

    public void setOutCount(Long outCount) {
        this.outCount = outCount;
    }

    public Long getOutCount() {
        return outCount;
    }
}
