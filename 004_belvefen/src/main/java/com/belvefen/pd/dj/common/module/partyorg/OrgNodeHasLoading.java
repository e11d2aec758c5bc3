/*
 * Wraps one Organization as a tree node. It takes the id, parent id, order, title and path from
 * that Organization, and adds a Boolean loading flag plus six count fields that callers fill in.
 * Every organization getter reads through to the wrapped object, so the node holds no copies of
 * those values. setDataPath writes back into the wrapped object. Nodes are linked into a tree by
 * getId and getPid, which return the organization's orgId and parentId.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import org.apache.commons.lang3.StringUtils;

public class OrgNodeHasLoading extends BaseNode<OrgNodeHasLoading> {

    private Organization organization;

    /**
     * lostCount, inCount and outCount stay null until set, while the three counts below start at
     * 0.
     */
    private Long lostCount;

    private Long inCount;

    private Long outCount;

    private Long orgCount = 0L;

    private Long linkHrCount = 0L;

    private Long linkUnitCount = 0L;

    private OrgNodeHasLoading(){};

    /**
     * Stays null until setLoading is called; nothing in this class reads it.
     */
    private Boolean loading;

    public Boolean getLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
    }

    /**
     * Every delegating getter dereferences organization, so a null argument makes those getters
     * throw NullPointerException.
     */
    public OrgNodeHasLoading(Organization organization){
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
        // The short name is used unless it is null or empty. For shortName "" and orgName "Branch
        // A" the title is "Branch A", but a short name of " " is still returned as is.
        return StringUtils.isEmpty(organization.getShortName())?organization.getOrgName():organization.getShortName();
    }

    public String getTreePath() {
        return organization.getDataPath();
    }

    @Override
    public OrgNodeHasLoading getTreeData() {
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

	/**
	 * Changes the shared Organization, so the new path shows in getTreePath, getDataPath and any
	 * other holder of that object.
	 */
	public void setDataPath(String dataPath) {
		organization.setDataPath(dataPath);
	}

	public String getDataPath() {
		return organization.getDataPath();
	}
}
