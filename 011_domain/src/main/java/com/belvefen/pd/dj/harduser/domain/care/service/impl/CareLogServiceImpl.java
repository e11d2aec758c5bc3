/*
 * A Spring service that implements CareLogService by extending BaseManager with String keys and
 * CareLog entities, and overrides only the entity definition name.
 */
package com.belvefen.pd.dj.harduser.domain.care.service.impl;

import com.belvefen.kduck.base.core.manager.impl.BaseManager;
import com.belvefen.pd.dj.harduser.domain.care.entity.CareLog;
import com.belvefen.pd.dj.harduser.domain.care.service.CareLogService;

import org.springframework.stereotype.Service;

@Service
public class CareLogServiceImpl extends BaseManager<String, CareLog> implements CareLogService {
    /**
     * Returns a constant, so every call yields the same definition name.
     */
    @Override
    public String entityDefName() {
        return "cpc_care_log";
    }
}
