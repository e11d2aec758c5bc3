/*
 * Service contract for organization scope records: save, list by query, delete by user ids, and
 * two forms of bulk update. One update form gives every listed user the same scope code; the other
 * takes a parallel array of scope codes.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import java.util.List;

public abstract interface OrganizationScopeService {
  public abstract void saveOrganizationScope(OrganizationScope organizationScope);
  
  public abstract List<OrganizationScope> listOrganizationScope(OrganizationScopeQuery query);
  
  public abstract void updateOrganizationScope(String[] userIds, String scopeCode);
  
  public abstract void updateOrganizationScope(String[] userIds, String[] scopeCodes);
  
  public abstract void deleteOrganizationScope(String[] userIds);
}
