/*
 * Creates, updates, validates, deletes, reorders and lists organizations kept as a tree, with
 * OrganizationDao doing the storage and DataEvent notices published through the Spring
 * ApplicationContext. Spring sets applicationContext through setApplicationContext, and every
 * write path that publishes an event relies on it. saveOrganization runs checkOrgInfo first, then
 * either updates or inserts, and handleOrgType then fills unitId from the stored record. Inserts
 * derive treeValue and scopeCode from the parent. selectOrgTree loads a subtree and marks chosen
 * nodes and their descendants.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service.impl;

import com.belvefen.kcloud.core.event.DataEvent;
import com.belvefen.pd.elearning.basic.ouser.organization.dao.OrganizationDao;
import com.belvefen.pd.elearning.basic.ouser.organization.dao.cache.ScopeCodeCacheDao;
import com.belvefen.pd.elearning.basic.ouser.organization.exception.CustomerOrgException;
import com.belvefen.pd.elearning.basic.ouser.organization.service.MSQuestionnaireOrganization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

@Service
public class OrganizationServiceImpl implements OrganizationService, ApplicationContextAware {
	@Autowired
	private OrganizationDao orgDao;
	@Autowired
	private ScopeCodeCacheDao scopeCodeCacheDao;
	private ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	@Override
	public void saveOrganization(Organization org) throws CustomerOrgException {
		checkOrgInfo(org);
		
		// A non-empty organizationId means an update. A null or empty one means a new row.
		if (org.getOrganizationId() != null && !"".equals(org.getOrganizationId())) {
			orgDao.updateOrganization(org);
			applicationContext.publishEvent(new DataEvent("org", "update", org));
		} else {
			org.setCreateDate(new Date());
			org.setIsEnable(true);
			String parentId = org.getParentId();
			Organization organization = getOrganization(parentId);
			// The parent's cached scope code is read before the insert and written back under the
			// same key afterwards.
			Integer scopeCode = scopeCodeCacheDao.getScopeCode(parentId);
			// 添加treeValue  scopeCode
			Integer maxTreeValue = 0;
			// 获取当前最大treeValue
			synchronized (this) {
				maxTreeValue = orgDao.getMaxTreeValue();
			}
			// When the table is empty the max is null and treeValue starts at 1. Otherwise it is
			// max plus one, so 41 gives 42.
			org.setTreeValue(maxTreeValue == null ? 1 : maxTreeValue + 1);
			// The parent's scopeCode gets a trailing slash if it lacks one, then treeValue and "/"
			// are appended, so parent "/1/5" and treeValue 42 give "/1/5/42/". parentId must
			// resolve to an existing organization, or this dereferences null.
			org.setScopeCode((organization.getScopeCode().endsWith("/") ? organization.getScopeCode()
					: (organization.getScopeCode() + "/")) + org.getTreeValue() + "/");
			// 未指定排序号时初始化排序
			boolean initOrder = false;
			// Only an insert without an order number is stored with 0 and then has its parent's
			// order updated after the insert, so the new row exists when that runs.
			if (org.getOrderNum() == null) {
				initOrder = true;
			}
			if(initOrder) {
				org.setOrderNum(0);
			}
			orgDao.addOrganization(org);
			
			if(initOrder) {
				orgDao.updateOrderNumByParent(org.getParentId());
			}
			scopeCodeCacheDao.setScopeCode(parentId, scopeCode);
			applicationContext.publishEvent(new DataEvent("org", "add", org));
		}
		// This runs after both branches and re-reads the stored row by org's id.
		handleOrgType(org);
	}
	
	/**
	 * Type 1 sets unitId to the organization's own id. Type 2 copies the parent's unitId when the
	 * stored parentId is non-empty and the parent is found. Any non-null type writes org again,
	 * and a null type changes nothing.
	 */
	private void handleOrgType(Organization org) {
		Integer organizationType = org.getOrganizationType();
		String orgId = org.getOrganizationId();
		Organization orgdb = this.getOrganization(orgId);
		String parentId = orgdb.getParentId();
		if(organizationType != null) {
			//如果是分校机构
			if(organizationType.equals(1)) {
				//自己就是分校机构，unitId为自己ID
				org.setUnitId(orgId);
			}
			else if(organizationType.equals(2)) {
				//非分校机构只有父级不为空的时候才获取到改分校id
				if(parentId != null && !"".equals(parentId)) {
					Organization organization = this.getOrganization(parentId);
					if(organization != null) {
						String unitId = organization.getUnitId();
						org.setUnitId(unitId);
					}
				}
			}
			this.orgDao.updateOrganization(org);
		}
	}

	/**
	 * Three lookups are made: full name under the same parent, code across all organizations, and
	 * short name across all with page size -1. On insert, any match for a non-empty field throws.
	 * On update, a match throws only when the value differs from the stored one.
	 */
	private void checkOrgInfo(Organization org) throws CustomerOrgException {
		String orgId = org.getOrganizationId();
		String newName = org.getOrganizationName();
		String newCode = org.getOrganizationCode();
		String newShortName = org.getOrganizationShortName();

		OrganizationQuery query = new OrganizationQuery();
		query.setSearchOrgFullName(newName);
		query.setSearchParentId(org.getParentId());
		List<Organization> namelist = orgDao.listOrganization(query);

		OrganizationQuery cquery = new OrganizationQuery();
		cquery.setSearchOrgCode(newCode);
		List<Organization> codelist = orgDao.listOrganization(cquery);

		OrganizationQuery squery = new OrganizationQuery();
		squery.setSearchOrgShortName(newShortName);
		squery.setPageSize(-1);
		List<Organization> shortList = orgDao.listOrganization(squery);

		if (orgId == null || "".equals(orgId)) {
			if (newName != null && !"".equals(newName)) {
				if (!namelist.isEmpty()) {
					throw new CustomerOrgException("分校全称已存在");
				}
			}
			if (newCode != null && !"".equals(newCode)) {
				if (!codelist.isEmpty()) {
					throw new CustomerOrgException("分校代码已存在");
				}
			}
			if (newShortName != null && !"".equals(newShortName)) {
				if (!shortList.isEmpty()) {
					throw new CustomerOrgException("分校名称已存在");
				}
			}
		} else {
			// Comparing with the stored values lets an update keep its own name, code or short
			// name even though the lookup finds the organization itself.
			Organization organization = orgDao.getOrganization(orgId);
			if (newName != null && !"".equals(newName)) {
				if (!organization.getOrganizationName().equals(newName) && !namelist.isEmpty()) {
					throw new CustomerOrgException("分校全称已存在");
				}
			}
			if (newCode != null && !"".equals(newCode)) {
				if (!organization.getOrganizationCode().equals(newCode) && !codelist.isEmpty()) {
					throw new CustomerOrgException("分校代码已存在");
				}
			}
			if (newShortName != null && !"".equals(newShortName)) {
				if (!organization.getOrganizationShortName().equals(newShortName) && !shortList.isEmpty()) {
					throw new CustomerOrgException("分校名称已存在");
				}
			}
		}
	}

	/**
	 * Children, users and charge-rule details are checked in that order, and any non-zero count
	 * throws before anything is published or deleted. A null or empty array does nothing.
	 */
	public void deleteOrganization(String[] orgIds) throws CustomerOrgException{
		if (orgIds != null && orgIds.length > 0) {
			int orgChildNum = findOrgChildNum(orgIds);
			if (orgChildNum != 0) {
				throw new CustomerOrgException("存在子机构，请先删除子机构！");
			}
			int orgUserNum = findOrgUserNum(orgIds);
			if (orgUserNum != 0) {
				throw new CustomerOrgException("机构中存在用户，请先将用户移除！");
			}
			int ruleDetailNum = orgDao.findRuleDetailNum(orgIds);
			if(ruleDetailNum != 0) {
			    throw new CustomerOrgException("分校已有收费规则，不能删除！");
            }
			//发布机构删除事件
			for(String orgID:orgIds){
				// Each delete event carries only the id, and all events are published before the
				// DAO delete.
				Organization org=new Organization();
				org.setOrganizationId(orgID);
				applicationContext.publishEvent(new DataEvent("org", "delete", org));
			}
			orgDao.deleteOrganization(orgIds);
		}
	}

	public Organization getOrganization(String orgId) {
		return orgDao.getOrganization(orgId);
	}

	@Override
	public List<Organization> listOrganization(OrganizationQuery query) {
		// When searchHasChild is set, the parent's scopeCode becomes a prefix-like filter, so
		// searchParentId must resolve to an organization.
		if (query.getSearchHasChild()!=null && !"".equals(query.getSearchHasChild())) {
			Organization organization = getOrganization(query.getSearchParentId());
			query.setSearchScopeCodeLike(organization.getScopeCode());
		}
		return orgDao.listOrganization(query);
	}

	@Override
	public List<Organization> orgTree(String scopeCode) {
		return orgDao.orgTree(scopeCode);
	}

	@Override
	public int findOrgChildNum(String[] orgIds) {
		return orgDao.findOrgChildNum(orgIds);
	}

	@Override
	public int findOrgUserNum(String[] orgIds) {
		return orgDao.findOrgUserNum(orgIds);
	}

	@Override
	public void moveToRow(int row, String[] ids, String parentID) {
		// Row -1 appends after the parent's current highest order number, which is unboxed and so
		// must not be null.
		if (row == -1) {
			Integer maxRow = orgDao.getMaxOrderNum(parentID);
			row = maxRow + 1;
		} else {
			// With row 2 and three ids, moveLastRow is 4. An id at 7 calls increaseOrderNum(2, 7),
			// an id at 1 calls decreaseOrderNum(2, 4), and an id already at 4 shifts nothing.
			int moveLastRow = row + ids.length - 1;
			for (String id : ids) {
				Integer orderNum = orgDao.getOrderNum(id);
				if (orderNum > moveLastRow) {
					orgDao.increaseOrderNum(row, orderNum,parentID);
				} else if (orderNum < moveLastRow) {
					orgDao.decreaseOrderNum(orderNum + 1, moveLastRow,parentID);
				}
			}
		}
		// The moved ids then get consecutive order numbers from row in array order, so here they
		// get 2, 3 and 4.
		for (int i = 0; i < ids.length; i++) {
			orgDao.updateOrderNum(ids[i], row + i);
		}
	}

	@Override
	public List<Organization> listAllOrganization() {
		return orgDao.listAllOrganization();
	}

	@Override
	public MSQuestionnaireOrganization findByOrganizationId(String orgId, String[] dictCodes) {
		Organization organization = getOrganization(orgId);
		return orgDao.findByOrganizationId(orgId,organization.getScopeCode(),dictCodes);
	}

	@Override
	public List<String> findUserIdList(String orgId, String[] dictCodes) {
		return orgDao.findUserIdList(orgId,dictCodes);
	}

	@Override
	public List<String> findUserIdListByCode(String scopeCode, String[] dictCodes) {
		return orgDao.findUserIdListByCode(scopeCode,dictCodes);
	}

	@Override
	public List<Organization> listOrgByScoprCode(String[] scopeCodes) {
		return orgDao.listOrgByScoprCode(scopeCodes);
	}

	@Override
	public List<Organization> selectOrgTree(String scopeCode, String[] orgIDs) {
		// Nodes whose id is in orgIDs, and all their descendants, get isSelect 1. Other nodes are
		// left as loaded.
		List<Organization> orgTree = orgTree(scopeCode);
		List<String> ids = Arrays.asList(orgIDs);
		handleOrgSelect(orgTree,ids);
		return orgTree;
	}
	
	/**
	 * Once a node matches, its whole subtree is marked by handleChildSelect instead of being
	 * searched further. Only unmatched nodes recurse.
	 */
	private void handleOrgSelect(List<Organization> orgTree,List<String> ids) {
		if(orgTree != null && !orgTree.isEmpty()) {
			orgTree.stream().forEach(item ->{
				if(ids.contains(item.getOrganizationId())) {
					item.setIsSelect(1);
					handleChildSelect(item);
				}else {
					if(item.getChildren() != null && !item.getChildren().isEmpty()) {
						handleOrgSelect(item.getChildren(), ids);
					}
				}
			});
		}
	}
	
	private void handleChildSelect(Organization org) {
		List<Organization> children = org.getChildren();
		if(children != null && !children.isEmpty()) {
			children.stream().forEach(item ->{
				item.setIsSelect(1);
				handleChildSelect(item);
			});
		}
	}

	@Override
	public Organization getOrganizationByCode(String orgCode) {
		OrganizationQuery cquery = new OrganizationQuery();
		cquery.setSearchOrgCode(orgCode);
		List<Organization> orgList = orgDao.listOrganization(cquery);
		// When several organizations share the code, the first row returned wins. If there is no
		// match, the result is null.
		return orgList.isEmpty() ? null : orgList.get(0);
	}

	@Override
	public Map<String, List<String>> listOrgUser(String[] orgIds) {
		// Each row contributes one orgUserIds string under its organization id, so rows (A,u1),
		// (A,u2), (B,u3) give {A:[u1,u2], B:[u3]}.
		List<Organization> orgList = orgDao.listOrgUser(orgIds);
		Map<String, List<String>> map = new HashMap<>();
		for(Organization org : orgList) {
			if(!map.containsKey(org.getOrganizationId()))
				map.put(org.getOrganizationId(), new ArrayList<String>());
			map.get(org.getOrganizationId()).add(org.getOrgUserIds());
		}
		return map;
	}

}
