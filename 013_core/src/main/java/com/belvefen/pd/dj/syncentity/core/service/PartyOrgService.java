/*
 * Binds the party organisation entity table to its initial, incremental and comparison queries
 * through EntitySyncService.
 */
package com.belvefen.pd.dj.syncentity.core.service;

import com.belvefen.pd.dj.syncentity.core.init.query.PartyOrgInit;
import com.belvefen.pd.dj.syncentity.core.query.PartyOrgQuery;
import com.belvefen.pd.dj.syncentity.core.query.PartyOrgJudgeInsert;
import com.belvefen.pd.dj.syncentity.core.query.PartyOrgJudgeUpdate;

import org.springframework.stereotype.Service;

/**
 * Synchronisation of the 党组织 entity table.
 */
@Service
public class PartyOrgService extends EntitySyncService {

    public static final String CODE_PARTY_ORG_ENTITY = "party_org_entity";

    public PartyOrgService() {
        // Organisations are keyed by orgId, and the code matches the DataState constant partyOrg.
        super("partyOrg", CODE_PARTY_ORG_ENTITY, "orgId", PartyOrgInit.class, PartyOrgQuery.class, PartyOrgJudgeInsert.class, PartyOrgJudgeUpdate.class);
    }
}
