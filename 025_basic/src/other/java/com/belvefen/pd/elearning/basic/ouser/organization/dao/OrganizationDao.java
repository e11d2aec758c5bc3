/*
 * Declares the MyBatis mapper for organization rows. It covers insert, update and delete, lookups
 * by id, query, scope code or code lists, and tree listing. It also counts children and users, and
 * supports the order-number operations used to keep siblings in sequence. Each @Param name is the
 * identifier the mapper SQL uses, so renaming a Java parameter is harmless but changing an
 * annotation value breaks the binding.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.dao;

import com.belvefen.pd.elearning.basic.ouser.organization.service.MSQuestionnaireOrganization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public abstract interface OrganizationDao {
  public abstract void addOrganization(Organization organization);
  
  public abstract void updateOrganization(Organization organization);
  
  /**
   * Takes an array so one call deletes many rows. The ids are bound as "orgIds".
   */
  public abstract void deleteOrganization(@Param("orgIds") String[] orgIds);
  
  public abstract Organization getOrganization(@Param("orgId") String orgId);
  
  public abstract List<Organization> listOrganization(@Param("query") OrganizationQuery query);
  
  public abstract List<Organization> orgTree(@Param("scopeCode") String scopeCode);
  
  /**
   * Returns a primitive int, so the mapper result must not be null. Compare getMaxOrderNum, which
   * returns Integer.
   */
  public abstract int findOrgChildNum(@Param("orgIds") String[] orgIds);
  
  public abstract int findOrgUserNum(@Param("orgIds") String[] orgIds);
  
  /**
   * Bound as "parentID" with capital ID, unlike the Java name. The boxed Integer return lets the
   * call yield null, so callers must handle a null before unboxing.
   */
  public abstract Integer getMaxOrderNum(@Param("parentID") String parentId);
  
  public abstract Integer getOrderNum(@Param("id") String id);
  
  /**
   * Shifts order numbers within the from..to range under one parent. The decreaseOrderNum method
   * below takes the same three bindings.
   */
  public abstract void increaseOrderNum(@Param("from") int from, @Param("to") int to, @Param("parentID") String parentId);
  
  public abstract void decreaseOrderNum(@Param("from") int from, @Param("to") int to, @Param("parentID") String parentId);
  
  /**
   * Sets one row's position directly; paired with the range shifts above, it lets a row be moved
   * without leaving gaps or duplicates among its siblings.
   */
  public abstract void updateOrderNum(@Param("id") String id, @Param("orderNum") int orderNum);
  
  public abstract List<Organization> listAllOrganization();
  
  /**
   * Unlike the service method of the same name, this one also takes a scope code, so the service
   * must supply it.
   */
  public abstract MSQuestionnaireOrganization findByOrganizationId(@Param("orgId") String orgId, @Param("scopeCode") String scopeCode, @Param("dictCodes") String[] dictCodes);
  
  public abstract List<String> findUserIdList(@Param("orgId") String orgId, @Param("dictCodes") String[] dictCodes);
  
  public abstract List<String> findUserIdListByCode(@Param("scopeCode") String scopeCode, @Param("dictCodes") String[] dictCodes);
  
  public abstract List<Organization> listOrgByScoprCode(@Param("scopeCodes") String[] scopeCodes);
  
  /**
   * Returns Integer, so an empty table can yield null rather than a number.
   */
  public abstract Integer getMaxTreeValue();
  
  public abstract void updateOrderNumByParent(@Param("parentID") String parentId);
  
  /**
   * Returns Organization rows; the only user-related field Organization carries is the orgUserIds
   * string.
   */
  public abstract List<Organization> listOrgUser(@Param("orgIds") String[] orgIds);
}
