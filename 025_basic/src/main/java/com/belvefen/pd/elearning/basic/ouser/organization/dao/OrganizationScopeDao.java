/*
 * Declares the MyBatis mapper for organization scope records: insert one, update one, and list
 * those matching an OrganizationScopeQuery. The query is bound under the name "query", so mapper
 * SQL reads its fields through that prefix.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.dao;

import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScope;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public abstract interface OrganizationScopeDao {
  public abstract void addOrganizationScope(OrganizationScope organizationScope);
  
  public abstract void updateOrganizationScope(OrganizationScope organizationScope);
  
  public abstract List<OrganizationScope> listOrganizationScope(@Param("query") OrganizationScopeQuery query);
}
