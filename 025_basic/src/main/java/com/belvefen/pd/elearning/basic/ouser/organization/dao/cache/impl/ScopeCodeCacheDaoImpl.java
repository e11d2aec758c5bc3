/*
 * Keeps the per-parent scope code counter in CacheHolder under keys of the form ORG_SCOPECODE_
 * plus the parent code. Reads fall back to zero, and writes store one more than the given value.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.dao.cache.impl;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.basic.ouser.organization.dao.cache.ScopeCodeCacheDao;

import org.springframework.stereotype.Repository;

@Repository
public class ScopeCodeCacheDaoImpl implements ScopeCodeCacheDao {
  /**
   * Prepended to every key so these entries stay apart from other values in CacheHolder.
   */
  private static final String CACHE_PREFIX = "ORG_SCOPECODE_";
  
  public Integer getScopeCode(String parentScopeCode) {
    // A missing entry yields null here, which the next lines turn into 0, so a parent never seen
    // starts counting from zero.
    Integer scopeCode = (Integer) CacheHolder.get(CACHE_PREFIX + parentScopeCode);
    if (scopeCode == null)
      return Integer.valueOf(0); 
    return scopeCode;
  }
  
  // caches the value following the given scope code
  public void setScopeCode(String parentScopeCode, Integer scopeCode) {
    // Stores scopeCode plus one: setScopeCode("001", 4) puts 5 under ORG_SCOPECODE_001, and a
    // later getScopeCode("001") returns 5. A null scopeCode throws NullPointerException at
    // intValue().
    CacheHolder.put(CACHE_PREFIX + parentScopeCode, Integer.valueOf(scopeCode.intValue() + 1));
  }
}
