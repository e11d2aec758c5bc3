package com.belvefen.pd.dj.common.module.partyorg.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import java.util.List;

public interface OrganizationService {

	/**
	 * Table code constant shared by implementations that address the organization table.
	 */
	public final static String TABLE_CODE = "K_ORGANIZATION";

	void update(Organization organization);

	void add(Organization organization);

	/**
	 * A null page is accepted by the tree handlers, which rely on it returning all matches; the
	 * result may be null.
	 */
	ValueMapList listOrganization(OrgQuery orgQuery, Page page);

	void delete(String[] orgIds);

	void updateParentOrg(String[] orgIds, String parentId);

	ValueMap getOrgInfoByCollection(String orgCode);

	void updateOrgInfoByCollection(ValueMap infoByCollection);

    Organization getOrganization(String orgId);

	void cycleAddOrg(List<Organization> organizationList);

    /**
     * Takes two organizations, so ordering is adjusted as a pair rather than by a single index.
     */
    void updateOrder(Organization organization, Organization nextOrganization);

	void updatePath(String orgId);

    /** The organisations of the query (only their ids, names, parents, categories and paths). */
    ValueMapList listOrganizationOnlyList(OrgQuery query, Page page);

    /** The organisations of the query with all their columns, unpaged. */
    ValueMapList listOrganizationInfo(OrgQuery query);

    /** The users who sit on the organisation's committees. */
    ValueMapList getMemberListByOrgId(String orgId);
}
