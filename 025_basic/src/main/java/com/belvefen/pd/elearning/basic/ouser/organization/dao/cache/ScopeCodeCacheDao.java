/*
 * Contract for a cache that tracks the next scope code number under each parent scope code.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.dao.cache;

public abstract interface ScopeCodeCacheDao {
  public abstract Integer getScopeCode(String parentScopeCode);
  
  public abstract void setScopeCode(String parentScopeCode, Integer scopeCode);
}
