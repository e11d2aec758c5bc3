/*
 * Binds the developing-member entity table to its initial, incremental and comparison queries
 * through EntitySyncService, keyed by userId.
 */
package com.belvefen.pd.dj.syncentity.core.service;

import com.belvefen.pd.dj.syncentity.core.init.query.DevelopingPartyInit;
import com.belvefen.pd.dj.syncentity.core.query.DevelopingPartyQuery;
import com.belvefen.pd.dj.syncentity.core.query.DevelopingPartyJudgeInsert;
import com.belvefen.pd.dj.syncentity.core.query.DevelopingPartyJudgeUpdate;

import org.springframework.stereotype.Service;

/**
 * Synchronisation of the 发展中人员 entity table.
 */
@Service
public class DevelopingPartyService extends EntitySyncService {

    public static final String CODE_DEVELOPING_PARTY_MEMBER_ENTITY = "developing_party_member_entity";

    public DevelopingPartyService() {
        // The code matches the DataState constant of the same name.
        super("developingParty", CODE_DEVELOPING_PARTY_MEMBER_ENTITY, "userId", DevelopingPartyInit.class, DevelopingPartyQuery.class, DevelopingPartyJudgeInsert.class, DevelopingPartyJudgeUpdate.class);
    }
}
