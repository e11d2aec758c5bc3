/*
 * Declares the operations for people attached to organizations, tied to the K_ORGANIZATION_USER
 * table named by TABLE_CODE. It covers paged listing with or without scope, per-organization
 * member lookups, moving a member to another Organization, group removal and order numbers.
 * Results come back mostly as ValueMapList or User lists, and Page carries paging for the list
 * calls.
 */
package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import java.util.List;

/**
 * 组织人员Service接口
 */
public interface OrganizationUserService{

	String TABLE_CODE = "K_ORGANIZATION_USER";

	ValueMapList listOrganizationUser(OrgUserQuery query, Page page);

	ValueMapList buildPartyDuty(ValueMapList organizationUserList, String valueMapField);

	ValueMapList listOrganizationUserWithScope(OrgUserQuery query, Page page);

	ValueMap getUseInfoByCollection(String userId,Integer collectionDetailId);

	void updateUseInfoByCollection(ValueMap organizationUser);

	void move(OrganizationUser organizationUser, Organization toOrganization);

	void deleteGroupInfo(String delUserId);
	/**
	 * This overload takes an array of ids plus a separate userId, where the one above takes a
	 * single id.
	 */
	void deleteGroupInfo(String[] delUserId, String userId);

	List<User> listOrganizationUserByOrgId(String orgId);

	List<String> listOrgUsers(String orgId);

	ValueMapList listOrgUsersByOrgID(String orgId);

	/**
	 * This overload returns nothing, where the one above returns a list and takes a field name.
	 */
	void buildPartyDuty(ValueMapList organizationUserList);

	Integer getOrderNum(String orgId);

	void addOrganizationUserByCheckOrgNode(String orgNodeCode, String orgId) throws RuntimeException;
	List<String> listByUserIds(String[] userIds);
	ValueMap getUserById(String userId);

	ValueMapList listUsers(String[] orgIds, OrgUserQuery orgUserQuery, Page page);

}
