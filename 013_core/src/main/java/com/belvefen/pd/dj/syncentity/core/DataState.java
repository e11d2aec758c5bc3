package com.belvefen.pd.dj.syncentity.core;

/**
 * The entity tables that SyncEntityController.init can fill, by the name its "entity" parameter
 * takes.
 */
public enum DataState {
    partyMember,
    partyOrg,
    developingParty
}
