/*
 * Service contract for the organization tree. It covers create and delete, which may throw
 * CustomerOrgException, plus lookups by id, code, scope code or query. It also counts children and
 * users, reorders siblings, and lists user ids per organization. Several methods take arrays of
 * organization ids, scope codes or dictionary codes, so one call can work on many records.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import com.belvefen.pd.elearning.basic.ouser.organization.exception.CustomerOrgException;

import java.util.List;
import java.util.Map;

public abstract interface OrganizationService {
  public abstract void saveOrganization(Organization organization) throws CustomerOrgException;
  
  public abstract void deleteOrganization(String[] orgIds) throws CustomerOrgException;
  
  public abstract Organization getOrganization(String orgId);
  
  public abstract List<Organization> listOrganization(OrganizationQuery query);
  
  public abstract List<Organization> orgTree(String scopeCode);
  
  /**
   * Takes the ids to use alongside the scope code, whereas orgTree takes only the scope code.
   */
  public abstract List<Organization> selectOrgTree(String scopeCode, String[] orgIds);
  
  public abstract int findOrgChildNum(String[] orgIds);
  
  public abstract int findOrgUserNum(String[] orgIds);
  
  /**
   * Takes a target row index, the ids to move and their parent id. The DAO offers order-number
   * reads, range shifts and single updates keyed by parent.
   */
  public abstract void moveToRow(int targetRow, String[] ids, String parentId);
  
  public abstract List<Organization> listAllOrganization();
  
  /**
   * Has no scopeCode argument, unlike OrganizationDao.findByOrganizationId, which takes one
   * between the org id and the dictionary codes.
   */
  public abstract MSQuestionnaireOrganization findByOrganizationId(String orgId, String[] dictCodes);
  
  public abstract List<String> findUserIdList(String orgId, String[] dictCodes);
  
  public abstract List<String> findUserIdListByCode(String scopeCode, String[] dictCodes);
  
  public abstract List<Organization> listOrgByScoprCode(String[] scopeCodes);
  
  public abstract Organization getOrganizationByCode(String orgCode);
  
  /**
   * Returns a map keyed by String, while the DAO method of the same name returns Organization
   * rows.
   */
  public abstract Map<String, List<String>> listOrgUser(String[] orgIds);
}
