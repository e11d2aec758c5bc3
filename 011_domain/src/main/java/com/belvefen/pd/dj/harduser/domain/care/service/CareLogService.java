/*
 * Declares the manager contract for CareLog records keyed by String IDs.
 */
package com.belvefen.pd.dj.harduser.domain.care.service;

import com.belvefen.kduck.base.core.manager.Manager;
import com.belvefen.pd.dj.harduser.domain.care.entity.CareLog;

public interface CareLogService extends Manager<String, CareLog> {
}
