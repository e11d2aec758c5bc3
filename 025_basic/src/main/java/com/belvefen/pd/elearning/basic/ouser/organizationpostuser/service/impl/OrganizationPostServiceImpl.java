/*
 * Spring service for organization posts that passes each call unchanged to the injected
 * OrganizationPostDao and returns its result. It adds no validation, conversion or transaction
 * boundary of its own, so empty results, missing rows and exceptions all come straight from the
 * DAO.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.impl;

import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.dao.OrganizationPostDao;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPost;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganizationPostServiceImpl implements OrganizationPostService {

	/**
	 * Injected by Spring and the only field, so the bean holds no per-request state and can be
	 * shared across requests.
	 */
	@Autowired
	private OrganizationPostDao organizationPostDao;
	
	@Override
	public void addOrganizationPost(OrganizationPost organizationPost) {
		organizationPostDao.addOrganizationPost(organizationPost);
	}

	@Override
	public void updateOrganizationPost(OrganizationPost organizationPost) {
		organizationPostDao.updateOrganizationPost(organizationPost);
	}

	@Override
	public void deleteOrganizationPost(String[] ids) {
		organizationPostDao.deleteOrganizationPost(ids);
	}

	@Override
	public OrganizationPost getOrganizationPost(String id) {
		return  organizationPostDao.getOrganizationPost(id);
	}

	@Override
	public List<OrganizationPost> listOrganizationPost(OrganizationPostQuery query) {
		return organizationPostDao.listOrganizationPost(query);
	}
}
