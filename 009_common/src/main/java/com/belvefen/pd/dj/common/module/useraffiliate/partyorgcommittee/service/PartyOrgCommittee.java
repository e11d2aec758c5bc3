/*
 * Map-backed record of a party organisation committee: the constants are the attribute keys, which
 * match the parameter names PartyOrgCommitteeQuery binds, and the accessors read and write the
 * inherited ValueMap under those keys.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service;

import java.util.Date;
import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

/**
 * 党组织委员会信息 (PARTY_ORG_COMMITTEE)
 */
public class PartyOrgCommittee extends ValueMap {

    /* 委员会id */
    public static final String COMMITTEE_ID = "committeeId";
    /* 党组织ID */
    public static final String ORG_ID = "orgId";
    /* 当届届次 */
    public static final String CURRENT_SEQ = "currentSeq";
    /* 当届任期 */
    public static final String CURRENT_TERM = "currentTerm";
    /* 是否当届 1是 0否 */
    public static final String IS_CURRENT = "isCurrent";
    /**
     * Keys of the last modifier and time; PartyOrgCommitteeQuery orders by LAST_MODIFY_DATE,
     * newest first.
     */
    public static final String LAST_MODIFY_USER_ID = "lastModifyUserId";
    public static final String LAST_MODIFY_USER_NAME = "lastModifyUserName";
    public static final String LAST_MODIFY_DATE = "lastModifyDate";

    public PartyOrgCommittee() {
    }

    /**
     * Wraps an existing map such as a row or request parameters; keys with no typed accessor, like
     * currentSeq and currentTerm, stay reachable through the constants.
     */
    public PartyOrgCommittee(Map<String, Object> map) {
        super(map);
    }

    public void setCommitteeId(String committeeId) {
        super.setValue(COMMITTEE_ID, committeeId);
    }

    public String getCommitteeId() {
        return super.getValueAsString(COMMITTEE_ID);
    }

    public void setOrgId(String orgId) {
        super.setValue(ORG_ID, orgId);
    }

    public String getOrgId() {
        return super.getValueAsString(ORG_ID);
    }

    /**
     * Stored as 1 for the current committee and 0 otherwise; the query sorts on it descending.
     */
    public void setIsCurrent(Integer isCurrent) {
        super.setValue(IS_CURRENT, isCurrent);
    }

    public Integer getIsCurrent() {
        return super.getValueAsInteger(IS_CURRENT);
    }

    public void setLastModifyUserId(String lastModifyUserId) {
        super.setValue(LAST_MODIFY_USER_ID, lastModifyUserId);
    }

    public void setLastModifyUserName(String lastModifyUserName) {
        super.setValue(LAST_MODIFY_USER_NAME, lastModifyUserName);
    }

    public void setLastModifyDate(Date lastModifyDate) {
        super.setValue(LAST_MODIFY_DATE, lastModifyDate);
    }
}
