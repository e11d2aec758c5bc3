/*
 * Maintains the organization tree. Saving checks name and code uniqueness, then updates the node
 * or, for a new node, assigns the next tree value and builds a slash-delimited scope code from the
 * parent's before inserting. After either branch it derives the unit ID from the organization
 * type. Add, update and delete each publish a DataEvent through the application context. Scope
 * codes also narrow child listings and questionnaire lookups, and selectOrgTree marks chosen nodes
 * together with all their descendants.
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
public class OrganizationServiceImpl implements OrganizationService, ApplicationContextAware{
	
	@Autowired
	private OrganizationDao orgDao;
	@Autowired
	private ScopeCodeCacheDao scopeCodeCacheDao;
	
	/**
	 * Injected by Spring through setApplicationContext and used only to publish DataEvents.
	 */
	private ApplicationContext applicationContext;
	
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	@Override
	public void saveOrganization(Organization org1) throws CustomerOrgException {
		//验证机构信息
		checkOrgInfo(org1);
		// A non-empty ID selects the update path; anything else is treated as a new node.
		if(org1.getOrganizationId() != null && !"".equals(org1.getOrganizationId())) {
			orgDao.updateOrganization(org1);
			
			applicationContext.publishEvent(new DataEvent("org", "update", org1));
		}
		else {
			//设置创建日期
			org1.setCreateDate(new Date());
			org1.setIsEnable(true);//默认启用
			//计算范围码
			String parentId = org1.getParentId();
			// The parent must exist, because its scope code is dereferenced below to build the
			// child's code.
			Organization organization = getOrganization(parentId);
			//读取父机构缓存的范围码，保存后写回
			Integer scopeCode = scopeCodeCacheDao.getScopeCode(parentId);
			
			Integer maxTreeValue = 0;
			// 同步读取当前最大树值
			synchronized (this) {
				maxTreeValue = orgDao.getMaxTreeValue();
			}
			// The tree value is the table-wide maximum plus one, starting at 1 when the DAO
			// returns null.
			org1.setTreeValue(maxTreeValue==null ? 1 : maxTreeValue+ 1);
			
			// A parent scope code of "/1/5" or "/1/5/" with tree value 12 gives "/1/5/12/"; the
			// child's code always ends with a slash.
			org1.setScopeCode((organization.getScopeCode().endsWith("/") ? organization.getScopeCode() : (organization.getScopeCode() + "/")) + org1.getTreeValue()+ "/");
			
			// 处理排序字段
			boolean initOrder = false;
			// A missing order number is stored as 0, and after the insert the DAO is asked to
			// recompute order numbers under the parent.
			if (org1.getOrderNum() == null) {
				initOrder = true;
			}
			if (initOrder) {
				org1.setOrderNum(0);
			}
			
			orgDao.addOrganization(org1);
			
			if (initOrder) {
				// 未指定排序时按父机构更新排序值
				orgDao.updateOrderNumByParent(org1.getParentId());
			}
			scopeCodeCacheDao.setScopeCode(parentId,scopeCode);
			
			applicationContext.publishEvent(new DataEvent("org", "add", org1));
			
		}
		// handleOrgType reloads the row by the organization ID, so the ID must be set by this
		// point on both paths.
		handleOrgType(org1);
	}
	
	/**
	 * 	设置机构所属单位
	 * 	类型为1的机构自身即为单位，类型为2的机构沿用父机构的单位
	 * @param org
	 */
	private void handleOrgType(Organization org) {
		Integer organizationType = org.getOrganizationType();
		String orgId = org.getOrganizationId();
		// The parent ID is taken from the stored row, not from the object passed in.
		Organization orgdb = getOrganization(orgId);
		String parentId = orgdb.getParentId();
		//存在部门类型
		if(organizationType != null) {
			//设置部门为单位
			if(organizationType.equals(1)) {
				org.setUnitId(orgId);
			}else if(organizationType.equals(2) && parentId != null && !"".equals(parentId)) {
				Organization organization = getOrganization(parentId);
				if(organization != null) {
					String unitId = organization.getUnitId();
					org.setUnitId(unitId);
				}
			}
			// Any non-null type causes a second full update. A type other than 1 or 2, or a type 2
			// whose parent is not found, leaves unitId as it is.
			orgDao.updateOrganization(org);
		}
		
	}

	/**
	 * Name uniqueness is checked only among nodes with the same parent, while code uniqueness is
	 * checked across all nodes. On update, a match counts only if the value differs from the
	 * stored one; on add, any match rejects. An empty name or code skips its check.
	 */
	private void checkOrgInfo(Organization org) throws CustomerOrgException {
		String orgId = org.getOrganizationId();
		String newName = org.getOrganizationName();
		String newCode = org.getOrganizationCode();
		
		OrganizationQuery query = new OrganizationQuery();
		query.setSearchOrgFullName(newName);
		query.setSearchParentId(org.getParentId());
		List<Organization> namelist = orgDao.listOrganization(query);
		
		OrganizationQuery cquery = new OrganizationQuery();
		cquery.setSearchOrgCode(newCode);
		List<Organization> codelist = orgDao.listOrganization(cquery);
		if(orgId != null && !"".equals(orgId)) {
			Organization organization = orgDao.getOrganization(orgId);
			if(newName != null && !"".equals(newName)) {
				if(!organization.getOrganizationName().equals(newName)) {
					if(!namelist.isEmpty()) {
						throw new CustomerOrgException("机构名已存在");
					}
					
				}
			}
			
			if(newCode != null && !"".equals(newCode)) {
				if(!organization.getOrganizationCode().equals(newCode)){
					if(!codelist.isEmpty()) {
						throw new CustomerOrgException("机构编码已存在");
					}
				}
			}
			
		}else {
			if(newName != null && !"".equals(newName)) {
				if(!namelist.isEmpty()) {
					throw new CustomerOrgException("机构名已存在");
				}
			}
			
			if(newCode != null && !"".equals(newCode)) {
				if(!codelist.isEmpty()) {
					throw new CustomerOrgException("机构编码已存在");
				}
			}
		}
		
	}

	@Override
	public void deleteOrganization(String[] orgIds) throws CustomerOrgException {
		// A null or empty array does nothing. Remaining children or users block the whole batch
		// before any event is published or row is deleted.
		if(orgIds != null && orgIds.length > 0) {
			int orgChildNum = findOrgChildNum(orgIds);
			if(orgChildNum != 0) {
				throw new CustomerOrgException("存在子机构，请先删除子机构！");
			}
			int orgUserNum = findOrgUserNum(orgIds);
			if(orgUserNum != 0) {
				throw new CustomerOrgException("机构中存在用户，请先将用户移除！");
			}
			// One delete event per ID, carrying only the ID, is published before the rows are
			// removed.
			for (String orgID : orgIds) {
				Organization org1 = new Organization();
				org1.setOrganizationId(orgID);
				applicationContext.publishEvent(new DataEvent("org", "delete", org1));
			}
			orgDao.deleteOrganization(orgIds);
		}
	}

	@Override
	public Organization getOrganization(String orgId) {
		return orgDao.getOrganization(orgId);
	}

	@Override
	public List<Organization> listOrganization(OrganizationQuery query) {
		// When searchHasChild is non-empty, the node named by searchParentId must exist, and its
		// scope code narrows the listing.
		if(query.getSearchHasChild() != null && !"".equals(query.getSearchHasChild())) {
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
		// Row -1 places the moved items after the current maximum order number under the parent.
		if (row == -1) {

			Integer maxRow = orgDao.getMaxOrderNum(parentID);
			row = maxRow + 1;
		} else {
			// For example, row 3 with two IDs targets slots 3 and 4, so moveLastRow is 4. An item
			// currently at 7 calls increaseOrderNum(3, 7, parent), an item at 1 calls
			// decreaseOrderNum(2, 4, parent), and an item at 4 triggers neither.
			int moveLastRow = row + ids.length - 1;
			for (String id : ids) {
				Integer orderNum = orgDao.getOrderNum(id);

				if (orderNum > moveLastRow) {
					// 被移动项位于最后行之后
					orgDao.increaseOrderNum(row, orderNum, parentID);

				} else if (orderNum < moveLastRow) {
					// 被移动项位于最后行之前
					orgDao.decreaseOrderNum(orderNum + 1, moveLastRow, parentID);
				}

			}
		}
		
		// The moved items take consecutive order numbers starting at row, in array order.
		for (int i = 0; i < ids.length; i++) {
			orgDao.updateOrderNum(ids[i], row + i);
		}
	}

	@Override
	public List<Organization> listAllOrganization() {
		return orgDao.listAllOrganization();
	}

	@Override
	public MSQuestionnaireOrganization findByOrganizationId(String orgId,String[] dictCodes) {
		Organization organization = getOrganization(orgId);
		// The organization must exist, because its scope code is passed to the DAO along with its
		// ID.
		return orgDao.findByOrganizationId(orgId, organization.getScopeCode(),dictCodes);
	}

	@Override
	public List<String> findUserIdList(String orgId,String[] dictCodes) {
		return orgDao.findUserIdList(orgId,dictCodes);
	}

	@Override
	public List<String> findUserIdListByCode(String scopeCode, String[] dictCodes) {
		return orgDao.findUserIdListByCode(scopeCode, dictCodes);
	}

	@Override
	public List<Organization> listOrgByScoprCode(String[] scopeCodes) {
		return orgDao.listOrgByScoprCode(scopeCodes);
	}

	@Override
	public List<Organization> selectOrgTree(String scopeCode, String[] orgIDs) {
		List<Organization> orgTree = orgTree(scopeCode);
		List<String> ids = Arrays.asList(orgIDs);
		handleOrgSelect(orgTree,ids);
		return orgTree;
	}
	
	/**
	 * A node whose ID is selected is marked along with all of its descendants; an unselected node
	 * only has its children searched.
	 */
	private void handleOrgSelect(List<Organization> orgTree,List<String> ids ) {
		if(orgTree == null || orgTree.isEmpty()) return;
		orgTree.stream().forEach(item ->{
			if(ids.contains(item.getOrganizationId())) {
				item.setIsSelect(1);
				handleChildSelect(item);
			}else if(item.getChildren() != null && !item.getChildren().isEmpty()) {
				handleOrgSelect(item.getChildren(), ids);
			}
		});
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
		// If several organizations share the code, the first one listed is returned; null is
		// returned when there are none, which the spreadsheet import treats as a missing parent.
		return orgList.isEmpty() ? null : orgList.get(0);
	}

	@Override
	public Map<String, List<String>> listOrgUser(String[] orgIds) {
		// Each returned row pairs an organization ID with one user ID string, and these are
		// grouped into a list per organization in result order. Organizations with no rows are
		// absent from the map.
		List<Organization> orgList = orgDao.listOrgUser(orgIds);
		Map<String,List<String>> map = new HashMap<>();
		for (Organization org : orgList) {
			if(!map.containsKey(org.getOrganizationId())) {map.put(org.getOrganizationId(), new ArrayList<String>());}
			map.get(org.getOrganizationId()).add(org.getOrgUserIds());
		}
		return map;
	}

}
