/*
 * Keeps the set of organizations in a user's scope as records that are disabled with an invalid
 * date rather than deleted. Replacing a user's scope compares the requested organization IDs with
 * the records listed for that user. Records no longer requested are disabled, and new IDs are
 * created through saveOrganizationScope, which chooses insert or update by whether a scope ID is
 * present. The array overload pairs organization and user IDs by index, and
 * deleteOrganizationScope disables every record found for a group of users.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service.impl;

import com.belvefen.pd.elearning.basic.ouser.organization.dao.OrganizationScopeDao;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScope;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganizationScopeServiceImpl implements OrganizationScopeService {

	@Autowired
	private OrganizationScopeDao orgScopeDao;
	private Log logger = LogFactory.getLog(this.getClass());

	@Override
	public void saveOrganizationScope(OrganizationScope orgScope) {
		// A null or empty scope ID means a new record, which is stamped with a creation date and
		// enabled before insert; any other value is updated as given.
		if (orgScope.getScopeId() != null && !"".equals(orgScope.getScopeId())) {
			orgScopeDao.updateOrganizationScope(orgScope);
		} else {
			orgScope.setCreateDate(new java.util.Date());
			orgScope.setIsEnable(true);
			orgScopeDao.addOrganizationScope(orgScope);
		}
	}

	@Override
	public List<OrganizationScope> listOrganizationScope(OrganizationScopeQuery query) {
		return orgScopeDao.listOrganizationScope(query);
	}

	@Override
	public void updateOrganizationScope(String[] orgIds, String userId) {
		OrganizationScopeQuery query = new OrganizationScopeQuery();
		query.setSearchUserId(userId);
		List<OrganizationScope> oldList = listOrganizationScope(query);
		List<String> addIds = new ArrayList<>();
		List<String> removeIds = new ArrayList<>();
		// Both passes compare by organization ID. For example, existing {A, B} and requested {B,
		// C} give addIds [C] and removeIds [A], while B is left as it is. A requested ID that is
		// absent from the old list and repeated in orgIds is added once per occurrence.
		for (String newId : orgIds) {
			boolean addFlag = true;
			for (OrganizationScope old : oldList) {
				if (old.getOrganizationId().equals(newId)) {
					addFlag = false;
					break;
				}
			}
			if (addFlag) {
				addIds.add(newId);
			}
		}
		for (OrganizationScope old : oldList) {
			boolean removeFlag = true;
			for (String newId : orgIds) {
				if (old.getOrganizationId().equals(newId)) {
					removeFlag = false;
					break;
				}
			}
			if (removeFlag) {
				removeIds.add(old.getOrganizationId());
			}
		}
		for (String id : removeIds) {
			// The disabling object carries only the user ID, organization ID, invalid date and
			// disabled flag, with no scope ID, and is passed straight to the DAO update.
			OrganizationScope orgScope = new OrganizationScope();
			orgScope.setUserId(userId);
			orgScope.setOrganizationId(id);
			orgScope.setInvalidDate(new Date());
			orgScope.setIsEnable(false);
			orgScopeDao.updateOrganizationScope(orgScope);
		}
		for (String id : addIds) {
			OrganizationScope orgScope = new OrganizationScope();
			orgScope.setUserId(userId);
			orgScope.setOrganizationId(id);
			// No scope ID is set here, so saveOrganizationScope takes its insert branch.
			saveOrganizationScope(orgScope);
		}
	}

	@Override
	public void updateOrganizationScope(String[] orgIds, String[] userIds) {
		// Each pair replaces that user's whole scope with a single organization. For example,
		// orgIds [o1, o2] and userIds [u1, u2] leave u1 with only o1 and u2 with only o2.
		// Mismatched lengths are only logged, and nothing changes.
		if (orgIds.length == userIds.length) {
			for (int i = 0; i < orgIds.length; i++) {
				String[] oIds = { orgIds[i] };
				String uId = userIds[i];
				updateOrganizationScope(oIds, uId);
			}
		} else {
			logger.info("orgIds,userIds length is difference !!!");
		}

	}

	@Override
	public void deleteOrganizationScope(String[] userIds) {
		OrganizationScopeQuery query = new OrganizationScopeQuery();
		query.setSearchUserIds(userIds);
		List<OrganizationScope> list = orgScopeDao.listOrganizationScope(query);
		// One timestamp is shared by every record disabled in this call.
		Date now=new Date();
		for (OrganizationScope orgScope : list) {
			orgScope.setInvalidDate(now);
			orgScope.setIsEnable(false);
			orgScopeDao.updateOrganizationScope(orgScope);
		}
	}

}
