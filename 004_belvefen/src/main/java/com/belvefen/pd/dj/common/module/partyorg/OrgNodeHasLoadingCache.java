/*
 * Wraps one Organization as a tree node with a Boolean loading flag, reading id, parent id, order,
 * title, path and the other organization fields straight from the wrapped object. Unlike
 * OrgNodeHasLoading it carries no count fields, so each node only exposes what the Organization
 * holds.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import org.apache.commons.lang3.StringUtils;

public class OrgNodeHasLoadingCache extends BaseNode<OrgNodeHasLoadingCache> {

    private Organization organization;

    private OrgNodeHasLoadingCache(){};

    private Boolean loading;

    public Boolean getLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
    }

    public OrgNodeHasLoadingCache(Organization organization){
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
        // Falls back to orgName when the short name is null or empty.
        return StringUtils.isEmpty(organization.getShortName())?organization.getOrgName():organization.getShortName();
    }

    public String getTreePath() {
        return organization.getDataPath();
    }

    @Override
    public OrgNodeHasLoadingCache getTreeData() {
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

	/**
	 * Writes through to the wrapped Organization; getTreePath and getDataPath both read that same
	 * value back.
	 */
	public void setDataPath(String dataPath) {
		organization.setDataPath(dataPath);
	}

	public String getDataPath() {
		return organization.getDataPath();
	}
}
