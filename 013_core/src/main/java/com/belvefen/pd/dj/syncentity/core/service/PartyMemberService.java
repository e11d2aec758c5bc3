/*
 * Binds the party member entity table to its initial, incremental and comparison queries, keyed by
 * userId.
 */
package com.belvefen.pd.dj.syncentity.core.service;

import com.belvefen.pd.dj.syncentity.core.init.query.PartyMemberInit;
import com.belvefen.pd.dj.syncentity.core.query.PartyMemberQuery;
import com.belvefen.pd.dj.syncentity.core.query.PartyMemberJudgeInsert;
import com.belvefen.pd.dj.syncentity.core.query.PartyMemberJudgeUpdate;

import org.springframework.stereotype.Service;

/**
 * Synchronisation of the 党员 entity table.
 */
@Service
public class PartyMemberService extends EntitySyncService {

    public static final String CODE_PARTY_MEMBER_ENTITY = "party_member_entity";

    public PartyMemberService() {
        // The code matches the DataState constant partyMember; StatisticsTest counts this table's
        // rows by orgId.
        super("partyMember", CODE_PARTY_MEMBER_ENTITY, "userId", PartyMemberInit.class, PartyMemberQuery.class, PartyMemberJudgeInsert.class, PartyMemberJudgeUpdate.class);
    }
}
