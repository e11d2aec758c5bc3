/*
 * Declares the manager contract for CareUser records keyed by String IDs.
 */
package com.belvefen.pd.dj.harduser.domain.care.service;

import com.belvefen.kduck.base.core.manager.Manager;
import com.belvefen.pd.dj.harduser.domain.care.entity.CareUser;

public interface CareUserService extends Manager<String, CareUser> {
}
