/*
 * Spring service for the links between organization posts and users, passing each call unchanged
 * to the injected OrganizationPostUserDao. It keeps no state besides that DAO and adds no checks
 * or transaction boundaries, so a caller's inputs reach the persistence layer as given and the
 * DAO's results come back untouched.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.impl;

import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.dao.OrganizationPostUserDao;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostUser;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostUserQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganizationPostUserServiceImpl implements OrganizationPostUserService {

	@Autowired
	private OrganizationPostUserDao organizationPostUserDao;
	
	@Override
	public void addOrganizationPostUser(OrganizationPostUser organizationPostUser) {
		organizationPostUserDao.addOrganizationPostUser(organizationPostUser);

	}

	@Override
	public void updateOrganizationPostUser(OrganizationPostUser organizationPostUser) {
		organizationPostUserDao.updateOrganizationPostUser(organizationPostUser);

	}

	@Override
	public void deleteOrganizationPostUser(String[] ids) {
		organizationPostUserDao.deleteOrganizationPostUser(ids);
	}

	@Override
	public OrganizationPostUser getOrganizationPostUser(String id) {
		return organizationPostUserDao.getOrganizationPostUser(id);
	}

	/**
	 * Callers such as the post listing fetch the links for one post through this method and
	 * collect their user IDs from the results.
	 */
	@Override
	public List<OrganizationPostUser> listOrganizationPostUser(OrganizationPostUserQuery query) {
		return organizationPostUserDao.listOrganizationPostUser(query);
	}

	/**
	 * The only delete here keyed by user IDs rather than by the link's own IDs; the whole array
	 * goes to the DAO in one call.
	 */
	@Override
	public void deleteOrganizationPostUserByUserIDs(String[] userIDs) {
		organizationPostUserDao.deleteOrganizationPostUserByUserIDs(userIDs);
	}

}
