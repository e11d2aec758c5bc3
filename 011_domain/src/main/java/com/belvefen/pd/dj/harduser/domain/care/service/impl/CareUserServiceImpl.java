/*
 * A Spring service that implements CareUserService by extending BaseManager with String keys and
 * CareUser entities, and overrides only the entity definition name.
 */
package com.belvefen.pd.dj.harduser.domain.care.service.impl;

import com.belvefen.kduck.base.core.manager.impl.BaseManager;
import com.belvefen.pd.dj.harduser.domain.care.entity.CareUser;
import com.belvefen.pd.dj.harduser.domain.care.service.CareUserService;

import org.springframework.stereotype.Service;

@Service
public class CareUserServiceImpl extends BaseManager<String, CareUser> implements CareUserService {
    /**
     * Returns a constant, so every call yields the same definition name.
     */
    @Override
    public String entityDefName() {
        return "cpc_care_user";
    }
}
