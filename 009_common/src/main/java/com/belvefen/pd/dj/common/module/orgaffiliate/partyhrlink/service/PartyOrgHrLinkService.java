/*
 * Contract for listing, adding and deleting links between party organisations and HR organisations
 * stored in PARTY_ORG_HR_LINK, with both paged and unpaged listing.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

public interface PartyOrgHrLinkService {

    /**
     * The same entity code the listPartyOrgHrLink query selects from.
     */
    public final static String TABLE_CODE = "PARTY_ORG_HR_LINK";

    ValueMapList listPartyOrgHrLink(ValueMap params, Page page);

    void addOrgHrLink(List<PartyOrgHrLink> toAdd, String mainTableCode, Boolean isDelete);

    void delete(String[] linkIds);

    /** Every link of the query, unpaged. */
    ValueMapList listAllPartyOrgHrLink(ValueMap params);
}
