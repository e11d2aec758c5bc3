/*
 * Wraps one Organization as the tree node that OrganizationAllNoVirtualTree returns. It reads id,
 * parent id, order, title, path and other organization fields straight from the wrapped object,
 * and carries six count fields set by callers. It has the same getters and counts as
 * OrgNodeHasLoading, but no loading flag and no data-path accessors. Nodes are linked into a tree
 * through getId and getPid, which return orgId and parentId.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import org.apache.commons.lang3.StringUtils;

public class OrgNode extends BaseNode<OrgNode> {

    private Organization organization;

    /**
     * These three counts stay null until set; the three below start at 0.
     */
    private Long lostCount;

    private Long inCount;

    private Long outCount;

    private Long orgCount = 0L;

    private Long linkHrCount = 0L;

    private Long linkUnitCount = 0L;

    /**
     * Every delegating getter dereferences organization, so a usable node needs the public
     * constructor with a non-null Organization.
     */
    private OrgNode(){};

    public OrgNode(Organization organization){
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

    public Integer getOrderNum() {
        return organization.getOrderNum();
    }

    public String getTitle() {
        // The short name is used unless it is null or empty, else the full name; for example,
        // shortName null and orgName "Org A" gives "Org A".
        return StringUtils.isEmpty(organization.getShortName())?organization.getOrgName():organization.getShortName();
    }

    public String getTreePath() {
        return organization.getDataPath();
    }

    @Override
    public OrgNode getTreeData() {
        // Always returns null.
        return null;
    }

    public String getOrgCategory(){
        return organization.getOrgCategory();
    }

    public String getShortName(){
        return organization.getShortName();
    }

    public String getOrgCode(){
        return organization.getOrgCode();
    }

    public String getOrgHr() {
        return organization.getOrgHr();
    }

    public String getOrgUnit() {
        return organization.getOrgUnit();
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

    public Long getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(Long orgCount) {
        this.orgCount = orgCount;
    }

    public Long getLinkHrCount() {
        return linkHrCount;
    }

    public void setLinkHrCount(Long linkHrCount) {
        this.linkHrCount = linkHrCount;
    }

    public Long getLinkUnitCount() {
        return linkUnitCount;
    }

    public void setLinkUnitCount(Long linkUnitCount) {
        this.linkUnitCount = linkUnitCount;
    }
}
