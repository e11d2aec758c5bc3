/*
 * Lists committees page by page from a parameter map and adds or updates one committee record held
 * as a map-backed PartyOrgCommittee.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 党组织委员会信息Service
 */
public interface PartyOrgCommitteeService {

    ValueMapList listPartyOrgCommittee(ValueMap parameterMap, Page page);

    void add(PartyOrgCommittee partyOrgCommittee);

    void update(PartyOrgCommittee partyOrgCommittee);
}
