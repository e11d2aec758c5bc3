/*
 * Adapts an Organization record to the common tree's BaseNode contract. The tree id, parent id,
 * title and path are read straight from the wrapped organization. The six counters are extra
 * figures a caller fills in through the setters after the node is built. The tree handlers in this
 * package create one node per organization row they list.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import org.apache.commons.lang3.StringUtils;

/**
 * 组织树节点信息
 *
 */
public class OrgNode extends BaseNode<OrgNode> {

    /**
     * The wrapped record, which every tree accessor and organization getter below reads through,
     * so it must not be null.
     */
    private Organization organization;

    /**
     * 失联党员
     */
    private Long lostCount;

    /**
     * 流入
     */
    private Long inCount;

    /**
     * 流出
     */
    private Long outCount;

    /**
     * 下级党组织数量
     */
    private Long orgCount = 0L;

    /**
     * 挂靠人社数量
     */
    private Long linkHrCount = 0L;

    /**
     * 挂靠单位数量
     */
    private Long linkUnitCount = 0L;

    /**
     * Not callable from other classes, so every node they build comes through the Organization
     * constructor.
     */
    private OrgNode(){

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
        // Prefers the short name, and StringUtils.isEmpty treats null and the empty string alike,
        // so either one falls back to the full name: with short name null and name "Branch A" the
        // title is "Branch A".
        return StringUtils.isEmpty(organization.getShortName())?organization.getOrgName():organization.getShortName();
    }

    @Override
    public String getTreePath() {
        // The organization's data path serves directly as the node's tree path.
        return organization.getDataPath();
    }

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

    public String getOrgHr() {
        return organization.getOrgHr();
    }

    public String getOrgUnit() {
        return organization.getOrgUnit();
    }

    /**
     * lostCount, inCount and outCount have no initial value, so their getters return null until
     * these setters run.
     */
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

    /**
     * orgCount, linkHrCount and linkUnitCount start at 0 and change only through their setters.
     */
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
